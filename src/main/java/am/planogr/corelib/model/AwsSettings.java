/*
 * Holds AWS configuration as strings and, on request, turns the two region names into SDK Regions
 * values through one shared mapping.
 */
package am.planogr.corelib.model;

import com.amazonaws.regions.Regions;

public class AwsSettings {
    private String identityPool;
    private String identityRegionName;
    private String s3Bucket;
    private String regionName;

    public String getIdentityPool() {
        return identityPool;
    }

    public void setIdentityPool(String identityPool) {
        this.identityPool = identityPool;
    }

    public String getIdentityRegionName() {
        return identityRegionName;
    }

    public void setIdentityRegionName(String identityRegionName) {
        this.identityRegionName = identityRegionName;
    }

    public String getS3Bucket() {
        return s3Bucket;
    }

    public void setS3Bucket(String s3Bucket) {
        this.s3Bucket = s3Bucket;
    }

    public String getRegionName() {
        return regionName;
    }

    public Regions getRegion() {
        return getAWSRegion(getRegionName());
    }

    public Regions getIdentityRegion() {
        return getAWSRegion(getIdentityRegionName());
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Only us-west-1, us-west-2 and us-east-1 are matched exactly. Any other name, such as
     * "eu-west-1", falls through to SA_EAST_1, and a null name throws NullPointerException because
     * a switch on a String dereferences it.
     */
    private Regions getAWSRegion(String awsRegion) {
        switch (awsRegion) {
            case "us-west-1":
                return Regions.US_WEST_1;
            case "us-west-2":
                return Regions.US_WEST_2;
            case "us-east-1":
                return Regions.US_EAST_1;
            default:
                return Regions.SA_EAST_1;
        }
    }
}
