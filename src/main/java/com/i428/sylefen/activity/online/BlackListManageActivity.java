/*
 * Shows the blacklist stored by SpyDatabase in a ListView. onCreate attaches a BlackListAdapter
 * and a BlackListItemClickListener, and gives both of them this activity. It then loads the
 * entries into blackList and redraws the list. The fields blackList, dialog and selectedPosition
 * are package-visible, so other classes in this package can reach them.
 */
package com.i428.sylefen.activity.online;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.view.online.ChoiceMenuDialog;

import java.util.List;

public class BlackListManageActivity extends MyBaseActivity{
	
	List blackList;
	BlackListAdapter adapter;
	private ListView listView;
	ChoiceMenuDialog dialog;
	int selectedPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blacklist);
		loadBackground((ImageView) findViewById(R.id.main_bg_imageview));
		listView = (ListView)this.findViewById(R.id.list_view);
		adapter = new BlackListAdapter(this,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BlackListItemClickListener(this));
		
		// The list is read only after the adapter is attached, so notifyDataSetChanged is needed
		// to redraw the rows with the loaded entries.
		blackList = SpyDatabase.getInstance().listBlacklist();
		adapter.notifyDataSetChanged();
	}
	/**
	 * 页面关闭时，要关闭对话框
	 */
	@Override
	protected void onDestroy() {
		if(dialog!=null){
			dialog.dismiss();
		}
		super.onDestroy();
	}


}
