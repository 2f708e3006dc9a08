/*
 * Holds a taxi info response: the distance, the time, the currency and a list of options, each
 * option being a tariff class with its prices and waiting time. No setters or constructor
 * arguments exist except for isSuccess, so the shown code only reads the other fields. The
 * no-argument constructor marks the instance as a success, while the boolean constructor lets a
 * caller build an instance that reports failure.
 */
package ru.bribelia.restaurants.storage.taxi;

import java.util.List;

public class TaxiInfo {

    private boolean isSuccess;
    private double distance;
    private List<OptionsItem> options;
    private String currency;
    private double time;

    /**
     * With false, the result has numeric fields at 0 and options and currency at null, since
     * nothing else is set.
     */
    public TaxiInfo(boolean isSuccessCall) {
        isSuccess = isSuccessCall;
    }

    /**
     * An instance built without arguments counts as a success by default.
     */
    public TaxiInfo() {
        isSuccess = true;
    }

    public double getDistance() {
        return distance;
    }

    public List<OptionsItem> getOptions() {
        return options;
    }

    public String getCurrency() {
        return currency;
    }

    public double getTime() {
        return time;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public String toString() {
        // isSuccess is not included in the printed text.
        return
                "TaxiInfo{" +
                        "distance = '" + distance + '\'' +
                        ",options = '" + options + '\'' +
                        ",currency = '" + currency + '\'' +
                        ",time = '" + time + '\'' +
                        "}";
    }

    /**
     * This is an inner class, not a static one, so every OptionsItem is tied to an enclosing
     * TaxiInfo instance. Its fields are camelCase, while toString prints snake_case labels.
     */
    public class OptionsItem {
        private int classLevel;
        private int minPrice;
        private double waitingTime;
        private String classText;
        private int price;
        private String className;

        public int getClassLevel() {
            return classLevel;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public double getWaitingTime() {
            return waitingTime;
        }

        public String getClassText() {
            return classText;
        }

        public int getPrice() {
            return price;
        }

        public String getClassName() {
            return className;
        }

        @Override
        public String toString() {
            return
                    "OptionsItem{" +
                            "class_level = '" + classLevel + '\'' +
                            ",min_price = '" + minPrice + '\'' +
                            ",waiting_time = '" + waitingTime + '\'' +
                            ",class_text = '" + classText + '\'' +
                            ",price = '" + price + '\'' +
                            ",class_name = '" + className + '\'' +
                            "}";
        }
    }
}
