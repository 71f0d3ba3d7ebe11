/*
 * Identifies the four bottom menu tabs; MainActivity.selectMenu relies on each ordinal matching
 * the tab and page index 0 to 3.
 */
package cn.mivarex.rainbow.activity;

/**
 * 主界面底部的四个菜单
 */
public enum FragmentsAvailable {
    BOTTOM_1, BOTTOM_2, BOTTOM_3, BOTTOM_4
}
