/*
 * Request body carrying a single organization unique name for checkOrganizationUniqueName.
 */
package co.eldador.app.network.authenticate.request;

public class CheckOrganizationUniqueNameRequest {
        private final String organizationUniqueName;

        public CheckOrganizationUniqueNameRequest(String organizationUniqueName) {
            this.organizationUniqueName = organizationUniqueName;
        }
    }
