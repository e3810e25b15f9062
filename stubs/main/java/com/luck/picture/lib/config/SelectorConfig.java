// Replacement for com.luck.picture.lib.config.SelectorConfig (PictureSelector, not served): the selector's style
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureSelectorStyle;

public class SelectorConfig {
    public PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
}
