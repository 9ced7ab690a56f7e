package callerinfo;

public class GetCallerDetails {
    public String OPARATOR_NAME,LOCATION;

    //Parses the operator name and location from a comma separated response ending in ",1"
    public GetCallerDetails getDetails(String record) {

        GetCallerDetails getCallerDetails = null;


        // Input of 25 characters or fewer returns null rather than an object with Unknown fields.
        if (record.length() > 25) {
            getCallerDetails = new GetCallerDetails();
            // Without ",1" there is no record and both fields are Unknown; "OpA,North,1" followed
            // by further text yields OpA and North.
            int end = record.indexOf(",1");
            String[] fields = end == -1 ? new String[0] : record.substring(0, end).split(",");

            //To Find Opator
            if (fields != null & fields.length > 0) {
                getCallerDetails.OPARATOR_NAME = fields[0];
            } else {
                getCallerDetails.OPARATOR_NAME = "Unknown";
            }

            //To Find Location
            if (fields != null & fields.length > 1) {
                getCallerDetails.LOCATION = fields[1];
            } else {
                getCallerDetails.LOCATION = "Unknown";
            }
            //Return All details of Model
            return getCallerDetails;
        }
        return null;


    }
}
