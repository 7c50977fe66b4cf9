/*
 * Integer arrays of attribute ids, each grouping the ids for one kind of view. Some entries are
 * R.attr references and others are literal ids.
 */
package ui;

import one.browser.video.downloader.web.navigation.R;

public final class AttrIds {
   /**
    * A value's place in its array is its index, so adding, removing or reordering entries changes
    * the index of every later entry in that array.
    */
   public static final int[] primaryAttrs = new int[]{2130968681, 2130968682, 2130970024};
   public static final int[] secondaryAttrs = new int[]{2130968683, 2130968684};
   public static final int[] tertiaryAttrs = new int[]{2130968689, 2130968690};
   public static final int[] shapeAttrs = new int[]{2130969098, 2130969099, 2130969100, 2130969101, 2130969102};
   public static final int[] viewAttrs = new int[]{16842766, R.attr.backgroundTint, R.attr.backgroundTintMode, 2130968782, 2130969198, 2130969217, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969270, 2130969284, 2130969285, 2130969286, 2130969287, 2130969384, 2130969399, 2130969709, 2130969976, 2130970036, 2130970092, 2130970100, 2130970114, 2130970514};
   public static final int[] cardAttrs = new int[]{R.attr.hpbBackgroundColor, R.attr.hpbForegroundColor, R.attr.hpbProgress, R.attr.hpbRoundRect};
   public static final int[] badgeAttrs = new int[]{R.attr.mwflMaxWidth};
   public static final int[] chipAttrs = new int[]{R.attr.mwllMaxWidth};
   /**
    * menuAttrs and menuItemAttrs hold the same two ids in the same order.
    */
   public static final int[] menuAttrs = new int[]{R.attr.pcbActiveColor, R.attr.pcbUncheckedColor};
   public static final int[] menuItemAttrs = new int[]{R.attr.pcbActiveColor, R.attr.pcbUncheckedColor};
   public static final int[] toolbarAttrs = new int[]{2130969214, 2130969593, 2130969594, 2130969596, 2130969597, 2130969598, 2130969599, 2130969653, 2130969654, 2130969655, 2130970251};
   public static final int[] tabAttrs = new int[]{2130970333, 2130970334, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339, 2130970340, 2130970341, 2130970342, 2130970343, 2130970344};
}
