package engine.app.campaign.response;

/**
 * Stand-in for one ad campaign of the engine library; the stand-in campaign handler has none.
 */
public class Redirection {
}
