/*
 * Lists the titles of the activity list fetched for its platform entity. onCreateView finds the
 * loading view and the list, attaches itself to the presenter and only then starts the request, so
 * the views exist before any reply can use them. onDestroyView detaches before the view is torn
 * down, leaving the presenter's view null. showLoading, hideLoading and setActivityList are the
 * calls through which the presenter updates the screen.
 */
package com.meldaro.twplatform.modules.news;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaltarix.sgs.R;
import com.meldaro.twplatform.entrance.PlatformEntity;
import com.meldaro.twplatform.modules.news.bean.ActivityList;

import java.util.ArrayList;
import java.util.List;

/**
 * The news screen: fetches the activity list for its platform entity and lists the titles.
 */
public class NewsBaseFragment extends Fragment {
    private final NewsPresenter presenter = new NewsPresenter();
    private PlatformEntity entity;
    private View loading;
    private ListView activityList;

    public static NewsBaseFragment newInstance(PlatformEntity entity) {
        NewsBaseFragment fragment = new NewsBaseFragment();
        // Only newInstance sets the entity; a fragment built through the no-argument constructor
        // holds null here.
        fragment.entity = entity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);
        loading = view.findViewById(R.id.loading);
        activityList = (ListView) view.findViewById(R.id.activity_list);
        presenter.attachView(this);
        presenter.getActivityList(entity);
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void setActivityList(ActivityList list) {
        List<String> titles = new ArrayList<String>();
        // Titles keep the reply's order, so item 0 of the adapter is the first activity.
        for (ActivityList.Item item : list.activities) {
            titles.add(item.title);
        }
        activityList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles));
    }
}
