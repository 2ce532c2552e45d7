/*
 * The two map renderer choices: legacy or latest.
 */
package maps.wrapper;

public enum RendererType {
    LEGACY,

    LATEST;

}
