// Stand-in for the analytics connector, under the name its callers use.
package connector

typealias EventConnector = connectors.Connector
