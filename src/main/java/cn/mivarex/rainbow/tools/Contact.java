package cn.mivarex.rainbow.tools;

/**
 * 联系人
 */
public class Contact {
}
