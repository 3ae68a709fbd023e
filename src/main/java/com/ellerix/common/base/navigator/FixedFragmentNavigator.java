/*
 * Tab navigation that keeps one fragment alive per destination. initNavController wires a
 * NavController to this navigator and checks the bar item with the shown destination's id.
 * navigate finds pages by a tag made from the destination id, and the fragment manager's primary
 * fragment is the state each call leaves for the next.
 */
package com.ellerix.common.base.navigator;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A fragment navigator for tab pages that keeps each page's fragment: navigating hides the shown
 * page and shows the target, which is created once (tagged with its destination id) instead of
 * being replaced, so a tab keeps its state.
 */
@Navigator.Name("fixed_fragment")
public class FixedFragmentNavigator extends FragmentNavigator {
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Newly created pages are added to this container.
     */
    private final int containerId;

    public FixedFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    /**
     * A NavController that navigates with this navigator; the bar's checked item follows the shown
     * destination.
     */
    public NavController initNavController(BottomNavigationView bottomNavigationView) {
        NavController navController = new NavController(context);
        navController.getNavigatorProvider().addNavigator(this);
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // Menu items are matched by destination id, so a destination with no item of the same
            // id leaves the previous check in place.
            MenuItem item = bottomNavigationView.getMenu().findItem(destination.getId());
            if (item != null) {
                item.setChecked(true);
            }
        });
        return navController;
    }

    @NonNull
    @Override
    public Destination createDestination() {
        return new Destination(this);
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull FragmentNavigator.Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // After the state is saved a commit would throw, so the call is dropped and null tells the
        // controller nothing changed.
        if (fragmentManager.isStateSaved()) {
            return null;
        }
        String tag = String.valueOf(destination.getId());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = fragmentManager.getPrimaryNavigationFragment();
        Fragment target = fragmentManager.findFragmentByTag(tag);
        // When the target is already the primary fragment it is not hidden, so reselecting a tab
        // just shows it again.
        if (current != null && current != target) {
            transaction.hide(current);
        }
        if (target == null) {
            target = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), destination.getClassName());
            // Arguments reach a page only when it is first created; later navigations to the same
            // tab keep the old arguments.
            target.setArguments(args);
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.setPrimaryNavigationFragment(target);
        transaction.setReorderingAllowed(true);
        // commitNow applies the change at once, so the next navigate sees the new primary fragment
        // and the new tag.
        transaction.commitNow();
        return destination;
    }

    /**
     * A page of this navigator: its id and fragment class name.
     */
    public static class Destination extends FragmentNavigator.Destination {
        public Destination(@NonNull Navigator<? extends FragmentNavigator.Destination> navigator) {
            super(navigator);
        }
    }
}
