package com.quabetra.whatsave.commons;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Keeps a screen's presenter and model across recreation in a retained headless fragment, found
 * again by its tag.
 */
public class StateMaintainer {

    private final WeakReference<FragmentManager> mFragmentManager;
    private final String mTag;
    private StateFragment mStateFragment;

    public StateMaintainer(FragmentManager fragmentManager, String tag) {
        mFragmentManager = new WeakReference<>(fragmentManager);
        mTag = tag;
    }

    /**
     * True when no state fragment was left by an earlier instance; one is added then.
     */
    public boolean firstTimeIn() {
        mStateFragment = (StateFragment) mFragmentManager.get().findFragmentByTag(mTag);
        if (mStateFragment != null) {
            return false;
        }
        mStateFragment = new StateFragment();
        mFragmentManager.get().beginTransaction().add(mStateFragment, mTag).commit();
        return true;
    }

    /**
     * True when the fragment was rebuilt by the system and so holds nothing of what was put in.
     */
    public boolean wasRecreated() {
        return mStateFragment.mData.isEmpty();
    }

    /**
     * Stores the object under its class name.
     */
    public void put(Object object) {
        mStateFragment.mData.put(object.getClass().getName(), object);
    }

    public Object get(String key) {
        return mStateFragment.mData.get(key);
    }

    public static class StateFragment extends Fragment {
        private final HashMap<String, Object> mData = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
