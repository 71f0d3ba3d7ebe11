/*
 * Callback that receives the list of contacts matching a search.
 */
package cn.mivarex.rainbow.listener;

import cn.mivarex.rainbow.tools.Contact;

import java.util.List;

public interface ContactSearchListener {
    void search(List<Contact> matchContacts);
}
