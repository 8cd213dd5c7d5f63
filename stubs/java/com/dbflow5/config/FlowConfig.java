// Stand-in for the DBFlow 5 library: the settings FlowManager.init takes, built as FlowConfig.Companion.builder(context)...build().
package com.dbflow5.config;

import android.content.Context;

/**
 * Only the context and the openDatabasesOnInit flag are kept; the DBFlow 5 FlowConfig also holds
 * per-database configs and extra database holders, which this builder has no way to set.
 */
public final class FlowConfig {
    /** Reached from Java as FlowConfig.Companion.builder(context). */
    public static final Companion Companion = new Companion();

    private final Context context;
    private final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
        this.openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public Context getContext() {
        return context;
    }

    public boolean getOpenDatabasesOnInit() {
        return openDatabasesOnInit;
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder builder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** When true, FlowManager.init opens every database, which creates its tables. */
        public Builder openDatabasesOnInit(boolean open) {
            this.openDatabasesOnInit = open;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
