/*
 * Holds the text, paints and layout state for one drawable text item. Setters that change the
 * text, size, typeface, alignment, shadow style or shader update the fill paint, and the outline
 * strokePaint where it applies, then call layoutText to split the text into textLines again.
 * Drawing goes to the ShadowRenderer and then to the TextUnderlineDrawer, both built around this
 * drawer. Many other fields are plain state that callers read back through getters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.Royale.blazing.RPE.R;

import java.util.Arrays;

public class TextDrawer
{
    private TextAlign textAlign = TextAlign.LEFT;

    /**
     * Returns the same field as getShadowAlign.
     */
    public ShadowAlign getShadowAlignment()
    {
        return shadowAlign;
    }

    public enum ShadowAlign
    {
        NONE, LEFT_TOP, LEFT_BOTTOM, BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, TOP
    }

    public ShadowAlign shadowAlign = ShadowAlign.NONE;

    public enum LineStyle
    {
        NONE, SINGLE, DOUBLE, DASHED, POINT_DASHED
    }

    public enum TextAlign
    {
        LEFT, RIGHT, CENTER
    }

    private LineStyle lineStyle = LineStyle.NONE;

    private String[] textLines;

    private String text = "";
    private Paint paint = new Paint();

    public Paint getStrokePaint()
    {
        return strokePaint;
    }

    private int textColor = Color.WHITE;


    private ShadowRenderer shadowRenderer;

    private Typeface typeface;
    private Bitmap shaderBitmap = null;

    private Rect bounds = new Rect();

    private Rect[] textRects;

    private Rect[] drawTextRects;

    private boolean autoSize = true;
    private boolean hasShadow = false;
    private boolean clipEnabled = false;
    private boolean autoFit = false;

    private int offsetY = 0;
    /**
     * Outline paint with STROKE style and fake bold; the setters keep its size and typeface equal
     * to paint's, so the outline matches the fill.
     */
    private TextPaint strokePaint = new TextPaint();

    private int spacing = 0;
    private int padding = 0;
    private int textHeight = 0;
    private int lineCount = 0;
    private int maxLines;

    private int strokeWidth;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;

    private int leading = 0;

    private int trailing = 0;


    private Context context;

    private int shadowAlpha = 0;

    private boolean dirty = false;

    private int selectionStart = -1;
    private int selectionEnd = -1;

    private TextUnderlineDrawer underlineDrawer;

    private int typefaceIndex = 0;

    public TextDrawer(Context context, String text)
    {
        // Defaults to 2 lines, which turns autoSize off.
        this(context, text, 2);
    }

    public TextDrawer(Context context, String text, int maxLines)
    {
        this.context = context;
        this.text = text;

        paint.setAntiAlias(true);
        paint.setDither(true);

        typeface = Typeface.DEFAULT;

        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);

        // A negative maxLines keeps autoSize on; any other value turns it off.
        if(maxLines >= 0)
            autoSize = false;

        // The stroke width, shadow radius and shadow offsets come from dimension resources, cut to
        // whole pixels.
        strokeWidth = (int) context.getResources().getDimension(R.dimen.side_traces_width);
        strokePaint.setFakeBoldText(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(strokeWidth);

        underlineDrawer = new TextUnderlineDrawer(this);

        shadowRenderer = new ShadowRenderer(this);
        shadowRadius = (int) context.getResources().getDimension(R.dimen.shadow_radius);
        shadowDx =  (int) context.getResources().getDimension(R.dimen.shadow_dx);
        shadowDy = (int) context.getResources().getDimension(R.dimen.shadow_dy);

        // Runs last so that textLines is set before any getter is used.
        layoutText();
    }

    public final String[] splitLines()
    {
        // String.split drops trailing empty strings, so each trailing '\n' is counted and an empty
        // line is added for it: "ab\n\n" splits to ["ab"] and is padded to ["ab", "", ""].
        String[] lines = getText().split("\n");

        char[] chars = getText().toCharArray();

        int emptyLines = 0;

        for(int i = chars.length - 1; i >= 0 && chars[i] == '\n'; i--)
        {
            emptyLines++;
        }

        lines = Arrays.copyOf(lines, lines.length + emptyLines);

        // Arrays.copyOf fills the added slots with null; they become empty strings, so callers can
        // call length on every line.
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i] == null)
            {
                lines[i] = "";
            }
        }

        return lines;
    }

    public final Rect[] computeDrawTextRects()
    {
        return null;
    }

    /**
     * Takes the shadow offset on each side and keeps the smaller of left and right, and of top and
     * bottom. If that value is negative, the box grows by twice its size so the growth is even on
     * both sides. With bounds of 100 by 40 and a left offset of -5 as the smaller, the result is
     * 0, 0 to 110, 40, always anchored at the origin.
     */
    public Rect computeVisibleRect()
    {
        int dx1 = shadowRenderer.getOffsetRect().left;
        int dy1 =  shadowRenderer.getOffsetRect().top;
        int dx2 = bounds.right - shadowRenderer.getOffsetRect().right;
        int dy2 = bounds.bottom - shadowRenderer.getOffsetRect().bottom;

        if(dx1 >= dx2)
        {
            dx1 = dx2;
        }
        if(dy1 >= dy2)
        {
            dy1 = dy2;
        }

        int width = bounds.width();
        int height = bounds.height();

        if(dx1 < 0)
        {
            width += -dx1 * 2;
        }
        if(dy1 < 0)
        {
            height += -dy1 * 2;
        }

        return new Rect(0, 0, width, height);
    }

    /**
     * The shadow is drawn first and the underline drawer second, so the later drawing lies over
     * the shadow; both get the same dx, dy offset.
     */
    public void drawText(Canvas canvas, int dx, int dy)
    {
        shadowRenderer.draw(canvas, dx, dy);
        underlineDrawer.drawText(canvas, dx, dy);

    }

    public int getShadowWidth()
    {
        return shadowRenderer.getWidth();
    }



    public Paint getPaint()
    {
        return paint;
    }

    public Rect getBounds()
    {
        return bounds;
    }

    public float getTextSize()
    {
        return paint.getTextSize();
    }

    public void setTextSize(float textSize)
    {
        // Both paints get the new size so the outline still matches the fill.
        paint.setTextSize(textSize);
        strokePaint.setTextSize(textSize);
        layoutText();
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
        layoutText();
    }

    public void setLineCount(int lineCount)
    {
        this.lineCount = lineCount;
        layoutText();
    }

    public int getLineCount()
    {
        return this.lineCount;
    }

    /**
     * Returns the stored color, not the paint's current color, so an alpha change made through
     * setAlpha does not show here.
     */
    public int getTextColor()
    {
        return paint != null ? textColor : Color.WHITE;
    }

    public void setTextColor(int color)
    {
        textColor = color;
        paint.setColor(textColor);
    }

    public void setStrokeColor(int color)
    {
        strokePaint.setColor(color);
    }

    public String[] getTextLines()
    {
        return textLines;
    }

    public void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;

        // Applied to both paints for the same reason as the text size.
        paint.setTypeface(this.typeface);
        strokePaint.setTypeface(typeface);
        layoutText();
    }

    /** The position in the font list of the typeface set last. */
    public void setTypefaceIndex(int typefaceIndex)
    {
        this.typefaceIndex = typefaceIndex;
    }

    /** Extra height of each line beyond the font spacing. */
    public int getLineExtraHeight()
    {
        return spacing;
    }

    public TextAlign getTextAlign()
    {
        return textAlign;
    }

    public void setTextAlign(TextAlign textAlign)
    {
        this.textAlign = textAlign;
        layoutText();
    }

    public void setMaxLines(int maxLines)
    {
        this.maxLines = maxLines;
    }

    public boolean isClipEnabled()
    {
        return clipEnabled;
    }

    public void setClipEnabled(boolean clipEnabled)
    {
        this.clipEnabled = clipEnabled;
    }

    public int getTextHeight()
    {
        return textHeight;
    }

    public void setMaxWidth(int maxWidth)
    {
        layoutText();
    }

    /**
     * Takes ownership of the bitmap given: the previous one is recycled here, so callers must not
     * draw it afterwards. Passing null only removes the shader and frees the old bitmap. MIRROR
     * tiling repeats the image, mirrored, past its edges in both directions.
     */
    public void setShaderBitmap(Bitmap shaderBitmap)
    {
        // The shader is cleared before the recycle, so paint never refers to a recycled bitmap.
        paint.setShader(null);

        if (this.shaderBitmap != null)
        {
            this.shaderBitmap.recycle();
            this.shaderBitmap = null;
        }

        this.shaderBitmap = shaderBitmap;

        if(this.shaderBitmap != null)
        {
            paint.setShader(new BitmapShader(this.shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
            layoutText();
        }
    }

    /**
     * Changes only the fill paint; the stroke outline keeps its own alpha.
     */
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    public int getAlpha()
    {
        return paint.getAlpha();
    }

    public Rect[] getTextRects()
    {
        return textRects;
    }

    public Rect[] getDrawTextRects()
    {
        return this.drawTextRects;
    }

    public void setShadowStyle(ShadowRenderer.TextBackgroundDrawable textBackgroundDrawable, ShadowRenderer.ShadowColor color, ShadowRenderer.ShadowSize size, ShadowRenderer.ShadowOffset offset, ShadowRenderer.ShadowMode mode)
    {
        shadowRenderer.setStyle(textBackgroundDrawable, color, size, offset, mode);
        layoutText();
    }

    /**
     * The selection bounds start at -1 and are only stored here.
     */
    public void setSelectionStart(int start)
    {
        selectionStart = start;
    }

    public void setSelectionEnd(int end)
    {
        selectionEnd = end;
    }

    /**
     * Called by each setter that changes the text or its metrics, which keeps textLines in step
     * with text.
     */
    public void layoutText()
    {
        textLines = splitLines();
        drawTextRects = computeDrawTextRects();
    }

    public int getShadowAlpha()
    {
        return this.shadowAlpha;
    }
    public ShadowAlign getShadowAlign()
    {
        return this.shadowAlign;
    }

    public void setShadowAlign(ShadowAlign shadowAlign)
    {

    }

    public void setShadowAlpha(int alpha)
    {
        shadowAlpha = alpha;
    }

    public void setLineStyle(LineStyle lineStyle)
    {
        this.lineStyle = lineStyle;
    }

    public LineStyle getLineStyle()
    {
        return lineStyle;
    }

    /**
     * reset, setColor and the shadow width getter pass straight through to shadowRenderer, while
     * shadowAlpha is kept in this class apart from it.
     */
    public void resetShadow()
    {
        shadowRenderer.reset();
    }

    public void setShadowColor(int color)
    {
        shadowRenderer.setColor(color);
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Only setDirty changes this flag; nothing else in this class reads or sets it.
     */
    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }
}
