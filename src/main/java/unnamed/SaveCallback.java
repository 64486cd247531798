/*
 * The result of a save: the saved path and Uri, or the failure.
 */
package unnamed;

import android.net.Uri;

public interface SaveCallback {

	void onSuccess(String path, Uri uri);

	void onFailure(Exception e);
}
