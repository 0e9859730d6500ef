/*
 * Builds a panel that lists news items, showing each item's post title and post date, and returns
 * it as a LinearLayout for WindowHomePage to show. Tapping a row opens a WindowWeb page for that
 * item's title and openurl. The back button calls WindowHomePage.remove and the close button calls
 * WindowHomePage.GoneViewshowFloat. The constructor sets the static containerView before init
 * reads it, and getInstance returns that view.
 */
package com.u2.sdk.sideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.u2.sdk.domain.MainfragmentResult;
import com.u2.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class WindowActivity implements View.OnClickListener {
    private final Context mContext;
    private static WindowActivity windowActivity;
    private static LinearLayout containerView;
    private final LayoutInflater inflater;
    private final TextView close;
    private final ImageView back;
    private ListAdapter adapter;
    /**
     * The constructor replaces this initial list. A null request list becomes an empty one, so
     * getCount returns 0 and the list shows no rows.
     */
    private List<MainfragmentResult.CBean.NewsBean> datas = new ArrayList<>();
    private ListView activity_list;

    WindowActivity(Context context, List<MainfragmentResult.CBean.NewsBean> requestlist) {
        mContext = context;
        if (requestlist == null) {
            datas = new ArrayList<>();
        } else {
            datas = requestlist;
        }


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containerView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "window_activity"), null);

        close = containerView.findViewById(MResource.getIdByName(context, "id", "close"));
        close.setOnClickListener(this);
        back = containerView.findViewById(MResource.getIdByName(context, "id", "back"));
        back.setOnClickListener(this);

        init();
    }


    /**
     * Both branches end by building a new instance, so every call inflates a fresh view and never
     * reuses an earlier one. The else branch clears both statics first, and the returned
     * containerView is the one the new constructor just stored.
     */
    public static LinearLayout getInstance(Context context, List<MainfragmentResult.CBean.NewsBean> datas) {
        if (containerView == null) {
            windowActivity = new WindowActivity(context, datas);
        } else {
            windowActivity = null;
            containerView = null;
            windowActivity = new WindowActivity(context, datas);
        }
        return containerView;
    }


    private void init() {

        activity_list = containerView.findViewById(MResource.getIdByName(mContext, "id", "activity_list"));

        adapter = new ListAdapter();
        activity_list.setAdapter(adapter);
        activity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter maps row positions one-to-one onto datas, so position indexes the
                // list directly to get the title and URL handed to WindowWeb.
                WindowHomePage.addView(WindowWeb.getInstance(mContext, datas.get(position).getPost_title()
                        , datas.get(position).getOpenurl()));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The id checks are separate ifs rather than else-ifs, and they compare view ids instead
        // of view instances.
        if (back.getId() == v.getId()) {
            WindowHomePage.remove();
        }

        if (close.getId() == v.getId()) {
            WindowHomePage.GoneViewshowFloat();
        }
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new u2_item_activity row and fills its title and time fields
            // from the item at this position.
            View v = View.inflate(mContext, MResource.getIdByName(mContext, "layout", "u2_item_activity"), null);
            TextView title = v.findViewById(MResource.getIdByName(mContext, "id", "title"));
            title.setText(datas.get(position).getPost_title());

            TextView time = v.findViewById(MResource.getIdByName(mContext, "id", "time"));
            time.setText(datas.get(position).getPost_date());
            return v;
        }
    }
}
