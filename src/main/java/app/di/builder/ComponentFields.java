/*
 * Plain holder of three Provider references and eight ProviderType slots; every field is public,
 * mutable and null until a caller assigns it.
 */
package app.di.builder;

import factories.ProviderType;
import inject.Provider;

public final class ComponentFields {
    public Provider primaryProvider;
    public Provider secondaryProvider;
    public Provider tertiaryProvider;
    public ProviderType firstSource;
    public ProviderType secondSource;
    public ProviderType thirdSource;
    public ProviderType fourthSource;
    public ProviderType fifthSource;
    public ProviderType sixthSource;
    public ProviderType seventhSource;
    public ProviderType eighthSource;
}
