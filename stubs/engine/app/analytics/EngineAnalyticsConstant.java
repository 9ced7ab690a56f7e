package engine.app.analytics;

/** Replacement of the engine library's analytics constants. */
public class EngineAnalyticsConstant {

    public static final String fireBasePrefix = "FG";
}
