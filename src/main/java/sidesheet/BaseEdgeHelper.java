/*
 * Abstract base for edge helpers that declares no members beyond EdgeHelper.
 */
package sidesheet;

public abstract class BaseEdgeHelper implements EdgeHelper {}
