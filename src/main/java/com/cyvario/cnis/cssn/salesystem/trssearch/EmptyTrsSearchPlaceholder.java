/*
 * An empty public class with no fields, methods or behavior.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

public class EmptyTrsSearchPlaceholder
{
}
