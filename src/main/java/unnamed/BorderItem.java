package unnamed;

/**
 * A border drawn over the whole collage: one image stretched over it (IMAGE), or four corner
 * images with four edge images repeated between them (NINE). The inherited path is its
 * thumbnail; the name "ori" means no border.
 */
public class BorderItem extends ImageSourceItem {

    public enum BorderType {
        IMAGE,
        NINE
    }

    public BorderType borderType = BorderType.IMAGE;
    public SourceType imageSourceType;
    public String imagePath;
    public String leftPath, rightPath, topPath, bottomPath;
    public String leftTopPath, leftBottomPath, rightTopPath, rightBottomPath;

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }

    public void setImageSourceType(SourceType imageSourceType) {
        this.imageSourceType = imageSourceType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLeftPath(String path) {
        leftPath = path;
    }

    public void setRightPath(String path) {
        rightPath = path;
    }

    public void setTopPath(String path) {
        topPath = path;
    }

    public void setBottomPath(String path) {
        bottomPath = path;
    }

    public void setLeftTopPath(String path) {
        leftTopPath = path;
    }

    public void setLeftBottomPath(String path) {
        leftBottomPath = path;
    }

    public void setRightTopPath(String path) {
        rightTopPath = path;
    }

    public void setRightBottomPath(String path) {
        rightBottomPath = path;
    }
}
