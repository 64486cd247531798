/*
 * Draws and blinks a 2-pixel-wide text cursor for a TextFixedView. placeCursor turns a character
 * offset into a row and column and sets cursorRect from the view's per-character draw rects, and
 * draw paints that rect while the blink phase is visible. A java.util.Timer flips the phase on its
 * own thread and posts each repaint to the view's handler; the running flag pairs startBlinking
 * with stopBlinking.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;
import java.util.TimerTask;

import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

public class CursorBlinker
{
    private final TextFixedView textView;
    private Rect cursorRect;
    private Paint paint;
    private Timer timer;

    /**
     * Given in dp here; the constructor replaces it with pixels, and centerCursor uses it as the
     * height of an empty cursor.
     */
    private int defaultHeight = 50;

    private int colorValue;

    /**
     * Milliseconds before the first flip and between flips, so one on-off cycle takes 1400 ms.
     */
    private long blinkPeriod = 700;
    private float fadeFactor;

    private boolean enabled = true;
    private boolean running;
    private boolean visible = true;
    private boolean drawingEnabled = true;

    public CursorBlinker(TextFixedView textView)
    {
        this.textView = textView;

        fadeFactor = 0.1f;

        cursorRect = new Rect();
        colorValue = Color.WHITE;

        paint = new Paint();
        paint.setColor(colorValue);

        timer = new Timer();

        defaultHeight = ScreenUtil.dpToPx(textView.getContext(), defaultHeight);
    }

    public void startBlinking()
    {
        // running keeps repeated calls from adding more tasks to the same Timer.
        if (enabled && !running)
        {
            timer.schedule(new BlinkTask(),
                    blinkPeriod, blinkPeriod);
            running = true;
        }
    }

    public void stopBlinking()
    {
        if (running)
        {
            timer.cancel();
            // A cancelled Timer takes no more tasks, so the next start gets a new one.
            timer = new Timer();
            running = false;
        }
    }

    public void draw(Canvas canvas)
    {
        if (enabled && drawingEnabled)
        {
            if (visible)
            {
                canvas.drawRect(cursorRect, paint);
            }
        }
    }

    //Identify cursor position as row and column
    public void placeCursor(int selectionStart)
    {
        
        int row = 0;
        int column = 0;
        
        String[] lines = textView.getTextLines();
        int[] lineSpans;

        lineSpans = new int[lines.length];


        // Each line spans its length plus one for the newline that ended it, so an empty line
        // spans 1. For the lines "ab", "", "cd" the spans are 3, 1, 3.
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i].length() == 0)
            {
                lineSpans[i] = 1;
            }
            else
            {
                lineSpans[i] = lines[i].length() + 1;
            }
        }

        int sum = 0;
        // Finds the first line whose running total passes the offset, then moves sum back to that
        // line's start. For offset 5 the totals are 3, 4, 7, which gives row 2, sum 4 and column
        // 1. An offset past the end leaves row and column at 0.
        for (int i = 0; i < lineSpans.length; i++)
        {
            sum += lineSpans[i];
            if (selectionStart < sum)
            {
                row = i;
                sum -= lineSpans[i];
                column = selectionStart - sum;
                break;
            }
        }

        int dx = (int) textView.getProperRect().left, dy = (int) textView.getProperRect().top;
        Rect[] textRecs = textView.getDrawTextRects();
        Rect[] initialRec = new Rect[textRecs.length];

        // to fix the texrec bounds from fit textview bound to totall height and width
        for (int i = 0; i < initialRec.length; i++)
        {
            // Shifts each character rect by the view's proper-rect origin, so the cursor uses the
            // same coordinates as the drawn text.
            initialRec[i] = new Rect(textRecs[i].left + dx, textRecs[i].top + dy, textRecs[i].right + dx, textRecs[i].bottom + dy);
        }

        //Emty lines length
        int emptyLinesLength = 0;
        for (int i = 0; i < row; i++)
        {
            if (lines[row].length() == 0)
            {
                emptyLinesLength++;
            }
        }

        //Identify rectangle index that changes based on the avalable emty line length
        int recIndex = sum - emptyLinesLength - row;

        //Cursor draw
        int lineSpacing = 0;

        if (textView.getTextPaint() != null)
        {
            lineSpacing = (int) textView.getTextPaint().getFontSpacing();
        }

        // recIndex counts the characters before the row: sum minus one newline for each earlier
        // row, which in the example is 4 - 2 = 2, the rect of 'c'. Placement is skipped when no
        // rect exists for that index.
        if (row < lines.length && recIndex < initialRec.length)
        {
            // An empty line has no character rect, so x comes from the content width and the
            // alignment instead: the right edge for RIGHT, half the width for CENTER.
            if (lines[row].length() == 0)
            {
                //if line is empty
                int width = textView.getContentRects().width();

                //Correct X cordinate of the cursor based on Text alignment
                switch (textView.getTextAlign())
                {
                    case LEFT:
                        break;
                    case RIGHT:
                        dx = dx + width;
                        break;
                    case CENTER:
                        dx = dx + width/2;
                        break;
                }
                
                

                // cursor Y Axis
                int lineHeight = (int)(textView.getTextPaint().getFontSpacing() + textView.getTextDrawer().getTextHeight());

                int newY = dy + lineHeight * row;
                cursorRect.set(dx, newY, dx + 2, newY + lineSpacing);
            }
            else
            {
                //if line has text
                int lineHeight = (int) (textView.getTextPaint().getFontSpacing() + textView.getTextDrawer().getTextHeight());

                int newY = dy + lineHeight * row;

                // At column 0 the cursor sits on the left edge of the row's first character;
                // otherwise it sits on the right edge of the character before it, so column 1 in
                // the example uses rect 2 + 1 - 1 = 2.
                if (column == 0)
                {
                    cursorRect.set(initialRec[recIndex].left, newY, initialRec[recIndex].left + 2, newY + lineSpacing);
                    textView.invalidate();
                }
                else
                {
                    cursorRect.set(initialRec[recIndex + column - 1].right, newY, initialRec[recIndex + column - 1].right + 2, newY + lineSpacing);
                }
            }
        }
        textView.invalidate();
    }


    /**
     * Puts the cursor at half of x and centres it within y by its current height; an empty rect
     * falls back to width 2 and defaultHeight. For x 400, y 300 and an empty rect, the rect runs
     * from 200, 150 to 202, 150 + defaultHeight.
     */
    public void centerCursor(int x, int y)
    {
        int newX = x / 2;
        int newY = (y - cursorRect.height()) / 2;
        cursorRect.set(newX, newY, newX + (cursorRect.width() != 0 ? cursorRect.width() : 2), newY + (cursorRect.height() == 0 ? defaultHeight : cursorRect.height()));
    }

    public boolean isDrawingEnabled()
    {
        return drawingEnabled;
    }

    private class BlinkTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Runs on the Timer thread, so the repaint is posted through the view's handler to
            // reach the UI thread. visible flips even while drawing is off; only the repaint is
            // skipped.
            visible = !visible;
            if (drawingEnabled)
            {
              textView.getHandler().post(new InvalidateTask());
            }
        }

        private class InvalidateTask implements Runnable
        {
            @Override
            public void run()
            {
                textView.invalidate();
            }
        }
    }

    public void setDrawingEnabled(boolean drawingEnabled)
    {
        this.drawingEnabled = drawingEnabled;
        textView.invalidate();
    }
}
