/*
 * Maps a touch on a fixed text view to a cursor position in its text. On ACTION_DOWN it first
 * tests the rectangles of empty lines. Otherwise it picks the drawn glyph whose anchor is nearest
 * the touch and turns that glyph index into a line and column. It then converts these to a text
 * offset with one newline per line and sets the selection before or after the glyph. Every event
 * is reported as handled, including ignored ones and ones that throw.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

public class TextTouchHandler {

    public TextFixedView textView;

    public TextTouchHandler(TextFixedView textView) {
        this.textView = textView;
    }

    public boolean onTouch(MotionEvent event) {
        return handleTouch(event);
    }

    public final boolean handleTouch(MotionEvent event) {
        // 处理按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                Rect[] lineRects = getLineRects();
                String[] textLines = textView.getTextLines();

                List<Integer> indexOfLine = new ArrayList<Integer>();

                // For each empty line this stores the offset where it starts, counting one newline
                // per earlier line: for the lines ab, empty, c, empty the offsets are 3 and 6.
                int textIndex = 0;
                for (int line = 0; line < textLines.length; line++) {
                    if (textLines[line].length() == 0) {
                        indexOfLine.add(textIndex + line);
                    }
                    textIndex += textLines[line].length();
                }

                // getLineRects returns one rectangle per empty line in the same order, so
                // lineRects[i] lines up with indexOfLine[i].
                if (lineRects != null) {
                    for (int i = 0; i < lineRects.length; i++) {
                        if (lineRects[i].contains((int) event.getX(), (int) event.getY())) {
                            return placeCursor(indexOfLine.get(i));
                        }
                    }
                }

                RectF properRect = textView.getProperRect();

                // 计算簇类原点
                Rect[] boundRects = textView.getBoundsTextRects();
                Rect[] rects = textView.getDrawTextRects();

                if (rects == null) {
                    return true;
                }

                // 选择要选中光标的字
                double x = event.getX();
                double y = event.getY();

                double[] dis = new double[rects.length];

                for (int i = 0; i < rects.length; i++) {
                    // The anchor is the glyph's horizontal centre at its top edge, shifted from
                    // bound space into view space; width() / 2 is integer division.
                    double ox = properRect.left + rects[i].left - boundRects[i].left + (rects[i].width() / 2);
                    double oy = properRect.top + rects[i].top - boundRects[i].top;

                    double d = (x - ox) * (x - ox) + (y - oy) * (y - oy);
                    {
                        dis[i] = d;
                    }
                }

                // 找到最小距离的文字
                double min = Math.pow(textView.getWidth(), 2) + Math.pow(textView.getHeight(), 2);
                // Starting from the squared diagonal (130000 for a 300×200 view), a glyph must be
                // nearer than that to win; if none is, index stays 0. On a tie the earlier glyph
                // is kept.
                int index = 0;

                int value = 0;
                for (double d : dis) {
                    if (d < min) {
                        min = d;
                        index = value;
                    }

                    value++;
                }

                // 判断对应的索引是否超出了界限
                if (index >= rects.length
                        || index >= boundRects.length) {
                    return true;
                }

                // 索引转换为数组坐标
                int line = 0;
                int key = 0;
                for (line = 0; line < textLines.length; line++) {
                    key += textLines[line].length();
                    if (index < key) {
                        key = index - (key - textLines[line].length());
                        break;
                    }
                }
                // 未找到时回到首行
                if (line >= textLines.length) {
                    line = 0;
                    key = 0;
                }

                int position = 0;

                // An empty line adds 1 and any other line adds its length plus 1, so the sum is
                // the line's start offset; for the example above it is 3, giving position 4.
                for (int i = 0; i < line; i++) {
                    if (textLines[i].length() == 0) {
                        position++;
                    } else {
                        position += textLines[i].length() + 1;
                    }
                }

                position += key;

                // A touch left of the glyph's centre puts the cursor before the glyph; otherwise
                // the cursor goes after it.
                if (event.getX() < (int) properRect.left + rects[index].left - boundRects[index].left + (rects[index].width() / 2)) {
                    return placeCursor(position);
                } else {
                    return placeCursor(position + 1);
                }


            } catch (Exception e) {
                // Any exception is logged, and the event is still consumed.
                e.printStackTrace();
            }

            return true;
        }

        return true;
    }

    public final boolean placeCursor(int index) {
        textView.setSelection(index);
        return true;
    }

    /**
     * 获取各个空行对应的矩形
     */
    public final Rect[] getLineRects() {
        List<Rect> rects = new ArrayList<Rect>();

        try {
            String[] textLines = textView.getTextLines();
            for (int i = 0; i < textLines.length; i++) {
                if (textLines[i].length() != 0) continue;

                // 空元素
                Rect rect = new Rect();
                int top = (int) (textView.getTextPaint().getFontSpacing() + textView.getLineSpaceOffset()) * i;
                rect.set(0, top, 0 + textView.getWidth(), top + (int) textView.getTextPaint().getFontSpacing() + textView.getTextDrawer().getLineExtraHeight());

                rects.add(rect);
            }

            // The rectangles are built from 0 and then shifted down by the text area's top so they
            // compare with touch coordinates.
            int top = (int) textView.getProperRect().top;
            for (Rect rect : rects) {
                rect.top += top;
                rect.bottom += top;
            }
        } catch (Exception e) {
            // On failure an empty rectangle is added, so the returned array is never null.
            rects.add(new Rect());
            e.printStackTrace();
        }

        return rects.toArray(new Rect[rects.size()]);
    }
}
