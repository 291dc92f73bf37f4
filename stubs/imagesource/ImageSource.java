// Stand-in for the image-picker library's image provider (Dhaval2404 ImagePicker), which no
// registry serves: where ImagePickActivity takes the image from.
package imagesource;

public enum ImageSource { CAMERA, GALLERY }
