// Stand-in for RongCloud IMKit's ProviderManager (not served here): the providers a list asks in turn, with a default for items none accepts.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers;
    private final IViewProvider<T> defaultProvider;

    public ProviderManager(List<IViewProvider<T>> providers, IViewProvider<T> defaultProvider) {
        this.providers = new ArrayList<>(providers);
        this.defaultProvider = defaultProvider;
    }

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    /** Puts provider where the one of oldProviderClass was, or first when there is none. */
    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(0, provider);
    }

    /** The index of the first provider that accepts item; the default's is the count of providers. */
    public int getItemViewType(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) return i;
        }
        return providers.size();
    }

    public IViewProvider<T> getProvider(int viewType) {
        return viewType < providers.size() ? providers.get(viewType) : defaultProvider;
    }
}
