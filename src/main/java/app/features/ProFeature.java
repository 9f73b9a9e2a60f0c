package app.features;

/**
 * Features that can be unlocked on their own.
 */
public enum ProFeature {
    CODE_PROJECT_TEMPLATES
}
