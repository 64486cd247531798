/*
 * Names of the storage directories that a save can target.
 */
package unnamed;

public enum SaveLocation {

	DCIM,

	SDROOT,

	APPDIR,

	PICTURES,

	PICTURESAPPDIR
}
