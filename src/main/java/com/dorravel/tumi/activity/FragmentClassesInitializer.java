/*
 * Supplies the ordered list of fragment classes for FillInfoActivity's pager. List position is
 * page index: 0 is FillHeaderFragment and 1 is FillInfoFragment. It is a zero-argument Kotlin
 * function object, so it can be passed straight to LazyKt.lazy.
 */
package com.dorravel.tumi.activity;

import app.call.home.FillHeaderFragment;
import app.call.home.FillInfoFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.common.base.BaseFragment;

public final class FragmentClassesInitializer extends Lambda<List<Class<? extends BaseFragment<?>>>>
        implements Function0<List<Class<? extends BaseFragment<?>>>> {
    public static final FragmentClassesInitializer INSTANCE = new FragmentClassesInitializer();

    public FragmentClassesInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final List<Class<? extends BaseFragment<?>>> invoke() {
        // Reordering these entries changes which page each pager index shows.
        return CollectionsKt.listOf(
                FillHeaderFragment.class,
                FillInfoFragment.class
        );
    }
}
