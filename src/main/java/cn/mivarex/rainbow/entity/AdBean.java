package cn.mivarex.rainbow.entity;

/**
 * 广告/更多图标
 */
public class AdBean {
    public String title;
    public String content;
    public String link;
}
