// Stand-in for RongCloud IMKit's IViewProviderListener (not served here): clicks a provider's item reports.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
