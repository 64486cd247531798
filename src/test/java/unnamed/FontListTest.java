package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontListTest {
    @Test
    public void everyEntryGivesATypeface() {
        Context context = RuntimeEnvironment.getApplication();
        FontList fontList = new FontList();
        assertEquals(29, fontList.getCount());
        for (int i = 0; i < fontList.getCount(); i++) {
            assertNotNull(fontList.getFont(i).getTypeface(context));
        }
    }
}
