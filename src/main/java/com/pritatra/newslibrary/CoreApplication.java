/*
 * Starts the application: on creation it builds the Dagger component from a fresh
 * ApplicationModule, injects its own repository fields, then starts JanitorService.
 */
package com.pritatra.newslibrary;

import android.app.Application;
import android.content.Intent;

import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.service.JanitorService;

import javax.inject.Inject;

public class CoreApplication extends Application {
    private static final String TAG = CoreApplication.class.getSimpleName();
    private ApplicationComponent mApplicationComponent;

    @Inject ArticleRepository articleRepository;
    @Inject SourceRepository sourceRepository;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Dagger2
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(getApplicationModule())
                .build();
        // Must follow the build, since getApplicationComponent returns null until the field is
        // assigned.
        getApplicationComponent().inject(this);

        // Initialize Janitor Service
        Intent janitor = new Intent(this, JanitorService.class);
        startService(janitor);
    }

    public ApplicationModule getApplicationModule() {
        // Builds a new module on every call; onCreate calls it once.
        return new ApplicationModule(this);
    }

    public ApplicationComponent getApplicationComponent() {
        // Returns null before onCreate runs.
        return mApplicationComponent;
    }
}
