/*
 * The three selectable environments, stored by name and resolved to holders by the factories.
 */
package ru.bribelia.restaurants.storage.endpoints.configuration;

public enum EndpointsConfiguration {
    PROD,
    DEVELOP,
    RC
}
