/*
 * Seeds sixteen messages for a logged-in user and opens the message list. The first page must hold
 * fifteen, newest on top, with title, content and time shown. Loading more after one failed page
 * request must add the remaining message and mark the list as having no more data.
 */
package com.norvevia.app.model.message;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends AppTest {

    @Test
    public void listsTheNewestMessagesAndLoadsTheNextPage() {
        Store.User user = logIn("1", "1");
        synchronized (store()) {
            for (int i = 1; i <= 16; i++) {
                Store.Message m = new Store.Message();
                m.id = store().nextId();
                m.uid = user.uid;
                m.title = "title " + i;
                m.content = "content " + i;
                // Minutes run from 11 to 26, so message 16 has the latest time and must be the
                // first row.
                m.time = "2024-05-01 10:" + (10 + i) + ":00";
                store().messages.add(m);
            }
        }
        MessageActivity messages = open(MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.rv);
        assertEquals(15, rv.getAdapter().getItemCount());
        assertEquals("title 16", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("content 16", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2024-05-01 10:26:00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        loadMoreAfterAFailedPage(rv, "app.v1.user.pushList");
        // 15 + 1 = 16: the second page holds only the one remaining message, so nothing further is
        // left to load.
        assertEquals(16, rv.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) messages.findViewById(R.id.smartRefreshLayout)).isNoMoreData());
    }
}
