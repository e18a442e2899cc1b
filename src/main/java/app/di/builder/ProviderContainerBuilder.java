/*
 * Builds a b_2 from a required ModuleType. build wires three ModuleProviderFactory instances and
 * four ProviderCombiner instances into the new object's fields and returns it.
 */
package app.di.builder;

import caching.ProviderCache;
import combine.ProviderCombiner;
import factories.ModuleProviderFactory;
import factories.ModuleType;
import inject.Provider;

public final class ProviderContainerBuilder {
    public ModuleType module;

    public final android.support.v4.media.b_2 build() {
        ModuleType moduleType = this.module;
        // Calling build before module is set throws IllegalStateException naming ModuleType.
        if (moduleType == null) {
            throw new IllegalStateException(ModuleType.class.getCanonicalName() + " must be set");
        }
        android.support.v4.media.b_2 component = new android.support.v4.media.b_2();
        component.a = component;
        // Factories 0 and 2 go through ProviderCache.of, while factory 1 is stored as is. The
        // combiners below read b, c and d, so those three must be assigned first.
        component.b = ProviderCache.of(new ModuleProviderFactory(moduleType, 0));
        Provider secondProvider = ProviderCache.of(new ModuleProviderFactory(moduleType, 2));
        component.c = secondProvider;
        ModuleProviderFactory thirdProvider = new ModuleProviderFactory(moduleType, 1);
        component.d = thirdProvider;
        // secondProvider and thirdProvider are the objects stored in c and d, so all four
        // combiners take the same three inputs and differ only in the last argument: 2, 3, 0 and
        // 1.
        component.e = ProviderCache.of(new ProviderCombiner((Provider) component.b, secondProvider, thirdProvider, 2));
        component.f = ProviderCache.of(new ProviderCombiner((Provider) component.b, (Provider) component.c, (Provider) component.d, 3));
        component.g = ProviderCache.of(new ProviderCombiner((Provider) component.b, (Provider) component.c, (Provider) component.d, 0));
        component.h = ProviderCache.of(new ProviderCombiner((Provider) component.b, (Provider) component.c, (Provider) component.d, 1));
        return component;
    }
}
