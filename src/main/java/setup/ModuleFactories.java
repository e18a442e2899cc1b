/*
 * Static factories, never instantiated, that build the ads consent manager and the update-review
 * manager from a context; each call returns a new object.
 */
package setup;

import android.content.Context;

import ads.ConsentManager;

import modules.AppModule;

import updates.UpdateReviewManager;

/** Builds the parts AppModule provides from the application context. */
public final class ModuleFactories {
    private ModuleFactories() {
    }

    public static ConsentManager createConsentManager(AppModule module, Context context) {
        return new ConsentManager(context);
    }

    public static UpdateReviewManager createReviewManager(AppModule module, Context context) {
        return new UpdateReviewManager(context);
    }
}
