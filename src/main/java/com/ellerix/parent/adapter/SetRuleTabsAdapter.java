/*
 * Builds one tab per rule in the list given to setRules. Each page is a new SetRuleFragment made
 * from the adapter's mode and the tab index, and each tab title comes from that rule's
 * getMode_name_zh value.
 */
package com.ellerix.parent.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ellerix.common.data.bean.SetRuleBean;
import com.ellerix.parent.fragment.SetRuleFragment;

import java.util.ArrayList;
import java.util.List;

public class SetRuleTabsAdapter extends FragmentPagerAdapter {
  private List<SetRuleBean> rules = new ArrayList<>();
  private String mode;
  public SetRuleTabsAdapter(FragmentManager fragmentManager,String mode) {
    super(fragmentManager);
    this.mode=mode;
  }

  @Override
  public Fragment getItem(int i) {
    // The page receives only the mode and the index, not the rule bean itself.
    return SetRuleFragment.Companion.newInstance(mode, i);
  }

  public void setRules(List<SetRuleBean> rules) {
    this.rules = rules;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null list from setRules yields zero pages.
    return rules==null?0:rules.size();
  }


  @Override
  public CharSequence getPageTitle(int position) {
    return rules.get(position).getMode_name_zh();
  }
}
