// Stand-in for the Android Image Cropper library, which no registry serves: the guideline
// choice that CropImage's builder takes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** When the crop frame's guidelines show. The stand-in's screen draws no guidelines. */
    public enum Guidelines {
        ON
    }
}
