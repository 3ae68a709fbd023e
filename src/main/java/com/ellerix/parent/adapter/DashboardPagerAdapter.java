/*
 * Pages through a list of TrialReportFragment instances passed in by the caller; getItem and
 * getCount read that list directly, and setFragments swaps it and triggers a refresh. The first
 * three positions take their titles from string resources, and any other position uses its index
 * as the title, so position 3 gives "3".
 */
package com.ellerix.parent.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ellerix.parent.R;
import com.ellerix.parent.fragment.TrialReportFragment;

import java.util.List;

public class DashboardPagerAdapter extends FragmentPagerAdapter {
  private List<TrialReportFragment> fragments;
  private Context context;

  public DashboardPagerAdapter(FragmentManager fragmentManager,Context context,List<TrialReportFragment> fragments) {
    super(fragmentManager);
    this.context =context;
    this.fragments =fragments;
  }

  @Override
  public Fragment getItem(int i) {
    return fragments.get(i);
  }

  /**
   * Replaces the list by reference, so getCount and getItem use the new list from the next call
   * on.
   */
  public void setFragments(List<TrialReportFragment> fragments) {
    this.fragments = fragments;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }


  @Override
  public CharSequence getPageTitle(int position) {
    switch (position){
      case 0:
        return context.getString(R.string.dashboard_summary);
      case 1:
        return context.getString(R.string.dashboard_appactivity);
      case 2:
        return context.getString(R.string.dashboard_webactivity);
    }
    return position + "";
  }
}
