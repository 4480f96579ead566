package com.i428.sylefen.core.client;

import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory id set mirrored to the blacklist table; add and remove also write the database.
 */
public class BlackList
{
    private static BlackList instance;
    private List              ids;

    // Starts from the uids of the stored blacklist rows, so the block list outlives a
    // restart.
    private BlackList()
    {
        final List list = SpyDatabase.getInstance().listBlacklist();
        if (list != null)
        {
            this.ids = new ArrayList();
            for (final Object info : list)
            {
                this.ids.add(((UserInfo)info).getUid());
            }
        }
    }

    public static BlackList getInstance()
    {
        if (BlackList.instance == null)
        {
            BlackList.instance = new BlackList();
        }
        return BlackList.instance;
    }

    public void remove(final int uid)
    {
        // Zero is never stored, and an id that is not held never reaches the database.
        if (uid != 0 && this.ids != null && this.ids.contains(uid))
        {
            // Integer.valueOf selects remove(Object); remove(int) would treat uid as an index.
            this.ids.remove(Integer.valueOf(uid));
            SpyDatabase.getInstance().deleteBlacklist(uid);
        }
    }

    public void add(final int uid, final String nick, final String avatar)
    {
        if (uid != 0)
        {
            if (this.ids == null)
            {
                // Created on the first add when no row was stored; until then contains returns
                // false.
                this.ids = new ArrayList();
            }
            if (!this.ids.contains(uid))
            {
                this.ids.add(uid);
                SpyDatabase.getInstance().insertBlacklist(uid, nick, avatar);
            }
        }
    }

    public boolean contains(final int uid)
    {
        return this.ids != null && this.ids.contains(uid);
    }
}
