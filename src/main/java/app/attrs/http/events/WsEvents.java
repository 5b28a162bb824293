/*
 * Callback pair that receives either a room server response body or its failure text.
 */
package app.attrs.http.events;

/**
 * The answer of an HTTP request to the room server: its body, or why it failed.
 */
public interface WsEvents {
    void onMessage(String response);

    void onError(String errorMessage);
}
