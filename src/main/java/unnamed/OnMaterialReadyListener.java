/*
 * Callback that receives a ready ImageSourceItem with its material name, width and height.
 */
package unnamed;

public interface OnMaterialReadyListener {

    void onMaterialReady(ImageSourceItem mediaCatalog, String materialName, int width, int height);
}
