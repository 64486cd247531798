/*
 * Draws a TextDrawer's text one character at a time at character rectangles the layout supplies,
 * with an optional stroke pass per glyph and underlines in the layout's line style. Character i is
 * drawn at rects[i] shifted by (x, y) minus boundRects[i]'s origin, so both arrays need an entry
 * for every drawn character. Multi-line text is split on newlines, and each non-empty line gets an
 * underline from its first to its last character. Single-line text gets one underline.
 * drawUnderline builds a fresh Paint from the layout's paint on each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

public class TextUnderlineDrawer {
    
    public TextDrawer layout;
    /**
     * Dash length and gap for DASHED underlines, in pixels, truncated to int.
     */
    public int dashWidth, spaceWidth;
    
    /**
     * Constructor
     * @param layout The text drawer providing text, rects and paints
     */
    public TextUnderlineDrawer(TextDrawer layout) {
        this.layout = layout;
        dashWidth = (int) layout.getContext().getResources().getDimension(R.dimen.underlines_dashed_w);
        spaceWidth = (int) layout.getContext().getResources().getDimension(R.dimen.underlines_space_w);
    }
    
    /**
     * Draws text on a canvas
     * @param canvas The canvas object
     * @param x The x location at which the text is to be drawn
     * @param y The y location at which the text is to be drawn
     */
    public void drawText(Canvas canvas, int x, int y) {
        
        Rect[] rects = layout.getTextRects();
        Rect[] boundRects = layout.getDrawTextRects();
        String text = layout.getText();
        
        // Any newline switches to per-line underlines. rects and boundRects are then indexed by
        // position in the text with the newlines removed.
        if (text.contains("\n")) {
            
            int indexModifier = 0;
            String[] texts = text.split("\n");
            List<Character> charList = new ArrayList<Character>();
            List<Integer> indices = new ArrayList<Integer>();
            
            // Each non-empty line adds a start and end index pair. For "ab\n\ncd" the chars are a,
            // b, c, d and indices is [0, 1, 2, 3]; the empty middle line adds no pair, so it gets
            // no underline.
            for (String currentString : texts) {
                for (char currentChar : currentString.toCharArray()) {
                    charList.add(currentChar);
                }
                
                if (currentString.length() != 0) {
                    indices.add(indexModifier);
                    indexModifier += currentString.length();
                    indices.add(indexModifier - 1);
                }
            }
            
            int currentIndex = 0;
            for (int i = 0; i < charList.size(); i++) {
                int textStartX = rects[i].left + x - boundRects[i].left;
                int textStartY = rects[i].top + y - boundRects[i].top;
                String currentString = charList.get(i) + "";
                
                // The size guard stops lookups once every pair is used. currentIndex then steps by
                // two, so the next comparison uses the next line's start index.
                if (layout.getLineStyle() != TextDrawer.LineStyle.NONE
                        && currentIndex < indices.size() - 1
                        && i == indices.get(currentIndex)) {
                    
                    int underlineStartX = boundRects[i].left + textStartX;
                    // The cast applies before the division, so the offset is an integer. For
                    // example, textSize 25.6 gives 25 / 10 = 2 px below the glyph's y.
                    int underlineStartY = textStartY + (int) layout.getPaint()
                            .getTextSize() / 10;
                    // Spans from the line's first character's left edge to its last character's
                    // right edge. For "cd" above, this is rects[3].right - rects[2].left.
                    int underlineWidth = rects[indices.get(currentIndex + 1)].right
                            - rects[i].left;
                    drawUnderline(canvas, underlineStartX, underlineStartY, underlineWidth);
                    currentIndex += 2;
                }
                
                // The stroke pass is drawn before the fill, so the filled glyph lies on top of its
                // outline.
                if (layout.isClipEnabled()) {
                    drawCharacter(canvas, currentString, textStartX, textStartY);
                }
                canvas.drawText(currentString, textStartX, textStartY, layout.getPaint());
            }
        } else {
            
            char[] charArray = text.toCharArray();
            if (rects.length != 0) {
                if (layout.getLineStyle() != TextDrawer.LineStyle.NONE) {
                    int underlineStartY = y + rects[0].top - boundRects[0].top
                            + (int) layout.getPaint().getTextSize() / 10;
                    // Here the width passed is the last character's right edge, measured with the
                    // underline starting at x.
                    drawUnderline(canvas, x, underlineStartY, rects[charArray.length - 1].right);
                }
            }
            
            for (int i = 0; i < charArray.length; i++) {
                int textStartX = rects[i].left + x - boundRects[i].left;
                int textStartY = rects[i].top + y - boundRects[i].top;
                
                String currentString = charArray[i] + "";
                if (layout.isClipEnabled()) {
                    drawCharacter(canvas, currentString, textStartX, textStartY);
                }
                
                canvas.drawText(currentString, textStartX, textStartY, layout.getPaint());
            }
        }
        
    }
    
    /**
     * Draws one character with the layout's stroke paint, at the same position as its fill.
     */
    public final void drawCharacter(Canvas canvas, String character, int textStartX, int textStartY) {
        canvas.drawText(character, textStartX, textStartY, layout.getStrokePaint());
    }
    
    public final void drawUnderline(Canvas canvas, int underlineStartX, int underlineStartY, int underlineWidth) {
        
        // Copies the color, shader and alpha from the text paint, so the underline matches the
        // text's look.
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(layout.getTextSize() / 16f);
        mPaint.setColor(layout.getPaint().getColor());
        mPaint.setShader(layout.getPaint().getShader());
        mPaint.setAlpha(layout.getPaint().getAlpha());
        
        // A line style with no case here, NONE among them, draws nothing.
        switch (layout.getLineStyle()) {
            // SINGLE draws one line at textSize / 16, DOUBLE two thin lines and DASHED a run of
            // dashes at textSize / 16.
            case SINGLE:
                canvas.drawLine(underlineStartX, underlineStartY, underlineStartX + underlineWidth, underlineStartY, mPaint);
                break;
            case DOUBLE:
                // For example, textSize 50 gives a 2 px stroke, and the second line is drawn 4 px
                // below the first.
                mPaint.setStrokeWidth(layout.getTextSize() / 25f);
                canvas.drawLine(underlineStartX, underlineStartY, underlineStartX + underlineWidth, underlineStartY, mPaint);
                canvas.drawLine(underlineStartX, underlineStartY
                        + 2 * mPaint.getStrokeWidth(), underlineStartX + underlineWidth,
                        underlineStartY + 2 * mPaint.getStrokeWidth(), mPaint);
                break;
            case DASHED:
                int currentDashWidth = dashWidth;
                // For example, with dashWidth 10, spaceWidth 5 and width 32, dashes cover 0–10,
                // 15–25 and 30–32; the last one is cut to fit the underline's end.
                for (int x = underlineStartX; x < underlineStartX + underlineWidth; x += dashWidth + spaceWidth) {
                    if (x + currentDashWidth > underlineStartX + underlineWidth) {
                        currentDashWidth = underlineStartX + underlineWidth - x;
                    }
                    canvas.drawLine(x, underlineStartY, x + currentDashWidth, underlineStartY, mPaint);
                }
        }
    }
}
