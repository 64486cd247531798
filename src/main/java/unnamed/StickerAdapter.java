/*
 * Builds a fixed list of sticker items for one category and serves them by count and position as a
 * background source. The constructor picks the category's loader. The loader calls createSticker
 * once per PNG under sticker/<category>/ and appends each result to the shared stickers list. Each
 * item uses the same path for its full image and its thumbnail, and stores decode options with
 * inSampleSize 2.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter implements BackgroundSource{

    /**
     * Filled in the constructor; loaders only append, so calling a public loader again adds twenty
     * more items after the existing ones, including duplicates.
     */
    public List<BackgroundItem> stickers = new ArrayList<BackgroundItem>();
    public Context context;

    /**
     * Each constant selects exactly one loader in the constructor; a null category matches none of
     * the checks and leaves the list empty.
     */
    public enum StickerCategory {
        Emoji, Love, Birthday, Animal, Nature, Text
    };

    public StickerAdapter(Context c, StickerCategory cat) {
        super();
        // Set before any loader runs, because each loader passes this field to createSticker.
        this.context = c;
        // Independent ifs rather than an else chain, but cat holds one value, so at most one
        // loader runs and the list ends with 20 items, or 0 for null.
        if(cat == StickerCategory.Emoji) {
            loadEmojiStickers();
        }
        if(cat == StickerCategory.Love) {
            loadLoveStickers();
        }
        if(cat == StickerCategory.Birthday) {
            loadBirthdayStickers();
        }
        if(cat == StickerCategory.Animal) {
            loadAnimalStickers();
        }
        if(cat == StickerCategory.Nature) {
            loadNatureStickers();
        }
        if(cat == StickerCategory.Text) {
            loadTextStickers();
        }
    }

    /**
     * 20 after construction with any non-null category, 0 with null.
     */
    @Override
    public int getCount() {
        return stickers.size();
    }

    /**
     * Positions are 0-based, 0..19 after construction; an index outside the list makes the list
     * throw IndexOutOfBoundsException.
     */
    @Override
    public ImageSourceItem getItem(int position) {
        return stickers.get(position);
    }

    /**
     * Builds a single item without adding it; the loaders append the result. name becomes the
     * asset name, fullPathUrl goes to setPath2 and thumbPathUrl to setPath.
     */
    public BackgroundItem createSticker(Context ctx, String name, String fullPathUrl, String thumbPathUrl) {
        BackgroundItem sticker = new BackgroundItem();
        sticker.setContext(ctx);
        sticker.setAssetName(name);
        sticker.setPath2(fullPathUrl);
        // A new Options object per sticker, so changing one item's options leaves the others
        // alone; with BitmapFactory, inSampleSize 2 decodes at half width and half height, e.g.
        // 200x200 to 100x100, a quarter of the pixels.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 2;
        sticker.setOptions(opt);
        // ASSERT is passed to both setSource and setSourceType, so either field read later reports
        // the same type.
        sticker.setSource(ImageSourceItem.SourceType.ASSERT);
        sticker.setPath(thumbPathUrl);
        sticker.setSourceType(ImageSourceItem.SourceType.ASSERT);
        return sticker;
    }

    /**
     * Appends emoji_1 through emoji_20 in number order, so position i holds emoji_(i+1), e.g.
     * position 0 is emoji_1 from sticker/emoji/emoji1.png.
     */
    public final void loadEmojiStickers() {
        stickers.add(createSticker(context, "emoji_1", "sticker/emoji/emoji1.png", "sticker/emoji/emoji1.png"));
        stickers.add(createSticker(context,"emoji_2","sticker/emoji/emoji2.png","sticker/emoji/emoji2.png"));
        stickers.add(createSticker(context,"emoji_3","sticker/emoji/emoji3.png","sticker/emoji/emoji3.png"));
        stickers.add(createSticker(context,"emoji_4","sticker/emoji/emoji4.png","sticker/emoji/emoji4.png"));
        stickers.add(createSticker(context,"emoji_5","sticker/emoji/emoji5.png","sticker/emoji/emoji5.png"));
        stickers.add(createSticker(context,"emoji_6","sticker/emoji/emoji6.png","sticker/emoji/emoji6.png"));
        stickers.add(createSticker(context,"emoji_7","sticker/emoji/emoji7.png","sticker/emoji/emoji7.png"));
        stickers.add(createSticker(context,"emoji_8","sticker/emoji/emoji8.png","sticker/emoji/emoji8.png"));
        stickers.add(createSticker(context,"emoji_9","sticker/emoji/emoji9.png","sticker/emoji/emoji9.png"));
        stickers.add(createSticker(context,"emoji_10","sticker/emoji/emoji10.png","sticker/emoji/emoji10.png"));
        stickers.add(createSticker(context,"emoji_11","sticker/emoji/emoji11.png","sticker/emoji/emoji11.png"));
        stickers.add(createSticker(context,"emoji_12","sticker/emoji/emoji12.png","sticker/emoji/emoji12.png"));
        stickers.add(createSticker(context,"emoji_13","sticker/emoji/emoji13.png","sticker/emoji/emoji13.png"));
        stickers.add(createSticker(context,"emoji_14","sticker/emoji/emoji14.png","sticker/emoji/emoji14.png"));
        stickers.add(createSticker(context,"emoji_15","sticker/emoji/emoji15.png","sticker/emoji/emoji15.png"));
        stickers.add(createSticker(context,"emoji_16","sticker/emoji/emoji16.png","sticker/emoji/emoji16.png"));
        stickers.add(createSticker(context,"emoji_17","sticker/emoji/emoji17.png","sticker/emoji/emoji17.png"));
        stickers.add(createSticker(context,"emoji_18","sticker/emoji/emoji18.png","sticker/emoji/emoji18.png"));
        stickers.add(createSticker(context,"emoji_19","sticker/emoji/emoji19.png","sticker/emoji/emoji19.png"));
        // Twentieth and last emoji item, at position 19; adding or removing a line here shifts the
        // count reported by getCount.
        stickers.add(createSticker(context,"emoji_20","sticker/emoji/emoji20.png","sticker/emoji/emoji20.png"));
    }

    /**
     * Appends love_1 through love_20 in number order; the name suffix and the file number always
     * match, e.g. love_7 uses sticker/love/love7.png, with an underscore in the name but none in
     * the file name.
     */
    public final void loadLoveStickers() {
        stickers.add(createSticker(context, "love_1", "sticker/love/love1.png", "sticker/love/love1.png"));
        stickers.add(createSticker(context,"love_2","sticker/love/love2.png","sticker/love/love2.png"));
        stickers.add(createSticker(context,"love_3","sticker/love/love3.png","sticker/love/love3.png"));
        stickers.add(createSticker(context,"love_4","sticker/love/love4.png","sticker/love/love4.png"));
        stickers.add(createSticker(context,"love_5","sticker/love/love5.png","sticker/love/love5.png"));
        stickers.add(createSticker(context,"love_6","sticker/love/love6.png","sticker/love/love6.png"));
        stickers.add(createSticker(context,"love_7","sticker/love/love7.png","sticker/love/love7.png"));
        stickers.add(createSticker(context,"love_8","sticker/love/love8.png","sticker/love/love8.png"));
        stickers.add(createSticker(context,"love_9","sticker/love/love9.png","sticker/love/love9.png"));
        stickers.add(createSticker(context,"love_10","sticker/love/love10.png","sticker/love/love10.png"));
        stickers.add(createSticker(context,"love_11","sticker/love/love11.png","sticker/love/love11.png"));
        stickers.add(createSticker(context,"love_12","sticker/love/love12.png","sticker/love/love12.png"));
        stickers.add(createSticker(context,"love_13","sticker/love/love13.png","sticker/love/love13.png"));
        stickers.add(createSticker(context,"love_14","sticker/love/love14.png","sticker/love/love14.png"));
        stickers.add(createSticker(context,"love_15","sticker/love/love15.png","sticker/love/love15.png"));
        stickers.add(createSticker(context,"love_16","sticker/love/love16.png","sticker/love/love16.png"));
        stickers.add(createSticker(context,"love_17","sticker/love/love17.png","sticker/love/love17.png"));
        stickers.add(createSticker(context,"love_18","sticker/love/love18.png","sticker/love/love18.png"));
        stickers.add(createSticker(context,"love_19","sticker/love/love19.png","sticker/love/love19.png"));
        // Last love item, at position 19 of a list built for the Love category.
        stickers.add(createSticker(context,"love_20","sticker/love/love20.png","sticker/love/love20.png"));
    }

    /**
     * Appends birthday_1 through birthday_20 in number order, each full path identical to its
     * thumbnail path, e.g. position 4 is birthday_5 from sticker/birthday/birthday5.png.
     */
    public final void loadBirthdayStickers() {
        stickers.add(createSticker(context, "birthday_1", "sticker/birthday/birthday1.png", "sticker/birthday/birthday1.png"));
        stickers.add(createSticker(context,"birthday_2","sticker/birthday/birthday2.png","sticker/birthday/birthday2.png"));
        stickers.add(createSticker(context,"birthday_3","sticker/birthday/birthday3.png","sticker/birthday/birthday3.png"));
        stickers.add(createSticker(context,"birthday_4","sticker/birthday/birthday4.png","sticker/birthday/birthday4.png"));
        stickers.add(createSticker(context,"birthday_5","sticker/birthday/birthday5.png","sticker/birthday/birthday5.png"));
        stickers.add(createSticker(context,"birthday_6","sticker/birthday/birthday6.png","sticker/birthday/birthday6.png"));
        stickers.add(createSticker(context,"birthday_7","sticker/birthday/birthday7.png","sticker/birthday/birthday7.png"));
        stickers.add(createSticker(context,"birthday_8","sticker/birthday/birthday8.png","sticker/birthday/birthday8.png"));
        stickers.add(createSticker(context,"birthday_9","sticker/birthday/birthday9.png","sticker/birthday/birthday9.png"));
        stickers.add(createSticker(context,"birthday_10","sticker/birthday/birthday10.png","sticker/birthday/birthday10.png"));
        stickers.add(createSticker(context,"birthday_11","sticker/birthday/birthday11.png","sticker/birthday/birthday11.png"));
        stickers.add(createSticker(context,"birthday_12","sticker/birthday/birthday12.png","sticker/birthday/birthday12.png"));
        stickers.add(createSticker(context,"birthday_13","sticker/birthday/birthday13.png","sticker/birthday/birthday13.png"));
        stickers.add(createSticker(context,"birthday_14","sticker/birthday/birthday14.png","sticker/birthday/birthday14.png"));
        stickers.add(createSticker(context,"birthday_15","sticker/birthday/birthday15.png","sticker/birthday/birthday15.png"));
        stickers.add(createSticker(context,"birthday_16","sticker/birthday/birthday16.png","sticker/birthday/birthday16.png"));
        stickers.add(createSticker(context,"birthday_17","sticker/birthday/birthday17.png","sticker/birthday/birthday17.png"));
        stickers.add(createSticker(context,"birthday_18","sticker/birthday/birthday18.png","sticker/birthday/birthday18.png"));
        stickers.add(createSticker(context,"birthday_19","sticker/birthday/birthday19.png","sticker/birthday/birthday19.png"));
        // Last birthday item, at position 19.
        stickers.add(createSticker(context,"birthday_20","sticker/birthday/birthday20.png","sticker/birthday/birthday20.png"));
    }

    /**
     * Appends animal_1 through animal_20 in number order from sticker/animal/, so position i holds
     * animal_(i+1), e.g. position 9 is animal_10 from animal10.png.
     */
    public final void loadAnimalStickers() {
        stickers.add(createSticker(context, "animal_1", "sticker/animal/animal1.png", "sticker/animal/animal1.png"));
        stickers.add(createSticker(context,"animal_2","sticker/animal/animal2.png","sticker/animal/animal2.png"));
        stickers.add(createSticker(context,"animal_3","sticker/animal/animal3.png","sticker/animal/animal3.png"));
        stickers.add(createSticker(context,"animal_4","sticker/animal/animal4.png","sticker/animal/animal4.png"));
        stickers.add(createSticker(context,"animal_5","sticker/animal/animal5.png","sticker/animal/animal5.png"));
        stickers.add(createSticker(context,"animal_6","sticker/animal/animal6.png","sticker/animal/animal6.png"));
        stickers.add(createSticker(context,"animal_7","sticker/animal/animal7.png","sticker/animal/animal7.png"));
        stickers.add(createSticker(context,"animal_8","sticker/animal/animal8.png","sticker/animal/animal8.png"));
        stickers.add(createSticker(context,"animal_9","sticker/animal/animal9.png","sticker/animal/animal9.png"));
        stickers.add(createSticker(context,"animal_10","sticker/animal/animal10.png","sticker/animal/animal10.png"));
        stickers.add(createSticker(context,"animal_11","sticker/animal/animal11.png","sticker/animal/animal11.png"));
        stickers.add(createSticker(context,"animal_12","sticker/animal/animal12.png","sticker/animal/animal12.png"));
        stickers.add(createSticker(context,"animal_13","sticker/animal/animal13.png","sticker/animal/animal13.png"));
        stickers.add(createSticker(context,"animal_14","sticker/animal/animal14.png","sticker/animal/animal14.png"));
        stickers.add(createSticker(context,"animal_15","sticker/animal/animal15.png","sticker/animal/animal15.png"));
        stickers.add(createSticker(context,"animal_16","sticker/animal/animal16.png","sticker/animal/animal16.png"));
        stickers.add(createSticker(context,"animal_17","sticker/animal/animal17.png","sticker/animal/animal17.png"));
        stickers.add(createSticker(context,"animal_18","sticker/animal/animal18.png","sticker/animal/animal18.png"));
        stickers.add(createSticker(context,"animal_19","sticker/animal/animal19.png","sticker/animal/animal19.png"));
        // Last animal item, at position 19.
        stickers.add(createSticker(context,"animal_20","sticker/animal/animal20.png","sticker/animal/animal20.png"));
    }

    /**
     * Appends nature_1 through nature_20 in number order from sticker/nature/, each built by
     * createSticker with the same context and decode settings as every other category.
     */
    public final void loadNatureStickers() {
        stickers.add(createSticker(context, "nature_1", "sticker/nature/nature1.png", "sticker/nature/nature1.png"));
        stickers.add(createSticker(context,"nature_2","sticker/nature/nature2.png","sticker/nature/nature2.png"));
        stickers.add(createSticker(context,"nature_3","sticker/nature/nature3.png","sticker/nature/nature3.png"));
        stickers.add(createSticker(context,"nature_4","sticker/nature/nature4.png","sticker/nature/nature4.png"));
        stickers.add(createSticker(context,"nature_5","sticker/nature/nature5.png","sticker/nature/nature5.png"));
        stickers.add(createSticker(context,"nature_6","sticker/nature/nature6.png","sticker/nature/nature6.png"));
        stickers.add(createSticker(context,"nature_7","sticker/nature/nature7.png","sticker/nature/nature7.png"));
        stickers.add(createSticker(context,"nature_8","sticker/nature/nature8.png","sticker/nature/nature8.png"));
        stickers.add(createSticker(context,"nature_9","sticker/nature/nature9.png","sticker/nature/nature9.png"));
        stickers.add(createSticker(context,"nature_10","sticker/nature/nature10.png","sticker/nature/nature10.png"));
        stickers.add(createSticker(context,"nature_11","sticker/nature/nature11.png","sticker/nature/nature11.png"));
        stickers.add(createSticker(context,"nature_12","sticker/nature/nature12.png","sticker/nature/nature12.png"));
        stickers.add(createSticker(context,"nature_13","sticker/nature/nature13.png","sticker/nature/nature13.png"));
        stickers.add(createSticker(context,"nature_14","sticker/nature/nature14.png","sticker/nature/nature14.png"));
        stickers.add(createSticker(context,"nature_15","sticker/nature/nature15.png","sticker/nature/nature15.png"));
        stickers.add(createSticker(context,"nature_16","sticker/nature/nature16.png","sticker/nature/nature16.png"));
        stickers.add(createSticker(context,"nature_17","sticker/nature/nature17.png","sticker/nature/nature17.png"));
        stickers.add(createSticker(context,"nature_18","sticker/nature/nature18.png","sticker/nature/nature18.png"));
        stickers.add(createSticker(context,"nature_19","sticker/nature/nature19.png","sticker/nature/nature19.png"));
        // Last nature item, at position 19.
        stickers.add(createSticker(context,"nature_20","sticker/nature/nature20.png","sticker/nature/nature20.png"));
    }

    /**
     * Appends text_1 through text_20 in number order from sticker/text/, e.g. position 0 is text_1
     * from sticker/text/text1.png and position 19 is text_20.
     */
    public final void loadTextStickers() {
        stickers.add(createSticker(context, "text_1", "sticker/text/text1.png", "sticker/text/text1.png"));
        stickers.add(createSticker(context,"text_2","sticker/text/text2.png","sticker/text/text2.png"));
        stickers.add(createSticker(context,"text_3","sticker/text/text3.png","sticker/text/text3.png"));
        stickers.add(createSticker(context,"text_4","sticker/text/text4.png","sticker/text/text4.png"));
        stickers.add(createSticker(context,"text_5","sticker/text/text5.png","sticker/text/text5.png"));
        stickers.add(createSticker(context,"text_6","sticker/text/text6.png","sticker/text/text6.png"));
        stickers.add(createSticker(context,"text_7","sticker/text/text7.png","sticker/text/text7.png"));
        stickers.add(createSticker(context,"text_8","sticker/text/text8.png","sticker/text/text8.png"));
        stickers.add(createSticker(context,"text_9","sticker/text/text9.png","sticker/text/text9.png"));
        stickers.add(createSticker(context,"text_10","sticker/text/text10.png","sticker/text/text10.png"));
        stickers.add(createSticker(context,"text_11","sticker/text/text11.png","sticker/text/text11.png"));
        stickers.add(createSticker(context,"text_12","sticker/text/text12.png","sticker/text/text12.png"));
        stickers.add(createSticker(context,"text_13","sticker/text/text13.png","sticker/text/text13.png"));
        stickers.add(createSticker(context,"text_14","sticker/text/text14.png","sticker/text/text14.png"));
        stickers.add(createSticker(context,"text_15","sticker/text/text15.png","sticker/text/text15.png"));
        stickers.add(createSticker(context,"text_16","sticker/text/text16.png","sticker/text/text16.png"));
        stickers.add(createSticker(context,"text_17","sticker/text/text17.png","sticker/text/text17.png"));
        stickers.add(createSticker(context,"text_18","sticker/text/text18.png","sticker/text/text18.png"));
        stickers.add(createSticker(context,"text_19","sticker/text/text19.png","sticker/text/text19.png"));
        // Last text item, at position 19; this call leaves the Text list at its full twenty.
        stickers.add(createSticker(context,"text_20","sticker/text/text20.png","sticker/text/text20.png"));
    }
}
