/*
 * A concrete web-service class that adds nothing to the reflective JSON dispatcher it inherits.
 */
package com.dalbevio.core.webService;

public class AxisWebService extends BaseDisposeAxisWebServcie {
	
}
