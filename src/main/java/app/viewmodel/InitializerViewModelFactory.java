/*
 * Factory that checks whether a requested class matches any of its initializer entries and throws
 * if none does. b compares only each entry's modelClass and creates a new L_2 on a match; the
 * extras argument is not read.
 */
package app.viewmodel;

import app.checks.NullChecks;

import androidx.lifecycle.L_2;
import androidx.lifecycle.P_2;
import androidx.lifecycle.T_2;

public final class InitializerViewModelFactory implements T_2 {

    public final InitializerEntry[] initializers;

    public InitializerViewModelFactory(InitializerEntry... initializers) {

        NullChecks.checkNotNull("initializers", initializers);
        this.initializers = initializers;

    }

    @Override
    public P_2 b(Class modelClass, MutableCreationExtras extras) {

        L_2 instance = null;

        for(InitializerEntry applicable : initializers) {

            // Every entry is checked, so duplicates just create the instance again.
            if(applicable.modelClass.equals(modelClass)) {

                instance = new L_2();

            }

        }

        // No matching entry means IllegalArgumentException naming the requested class.
        if(instance == null) {

            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());

        }

        return instance;

    }

}
