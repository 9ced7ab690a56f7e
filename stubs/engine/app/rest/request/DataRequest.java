package engine.app.rest.request;

/** Replacement of the engine library's request body. */
public class DataRequest {
}
