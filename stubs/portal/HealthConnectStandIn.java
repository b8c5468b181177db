// Stand-in for the device's Health Connect service (not on this machine): a HealthConnectClient
// that keeps the records of stubs/portal/data/health_records.json (days back from today) and any
// inserted ones in memory, and answers the calls the health data sync makes with real filtering,
// paging, change tokens and daily sums. Every read permission counts as granted.
package stubs.portal;

import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.aggregate.AggregateMetric;
import androidx.health.connect.client.aggregate.AggregationResult;
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration;
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod;
import androidx.health.connect.client.changes.Change;
import androidx.health.connect.client.changes.UpsertionChange;
import androidx.health.connect.client.permission.HealthPermission;
import androidx.health.connect.client.records.BloodPressureRecord;
import androidx.health.connect.client.records.DistanceRecord;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.InstantaneousRecord;
import androidx.health.connect.client.records.IntervalRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.health.connect.client.records.WheelchairPushesRecord;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.request.AggregateGroupByDurationRequest;
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest;
import androidx.health.connect.client.request.AggregateRequest;
import androidx.health.connect.client.request.ChangesTokenRequest;
import androidx.health.connect.client.request.ReadRecordsRequest;
import androidx.health.connect.client.response.ChangesResponse;
import androidx.health.connect.client.response.InsertRecordsResponse;
import androidx.health.connect.client.response.ReadRecordResponse;
import androidx.health.connect.client.response.ReadRecordsResponse;
import androidx.health.connect.client.time.TimeRangeFilter;
import androidx.health.connect.client.units.Mass;
import androidx.health.connect.client.units.Pressure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import stubs.server.StubServer;

public final class HealthConnectStandIn implements HealthConnectClient {
    /** The records in the order they were written: a change token is a position in this list. */
    private final List<Record> records = new ArrayList<>();

    private final PermissionController permissions = new PermissionController() {
        @Override
        public Object getGrantedPermissions(Continuation<? super Set<String>> continuation) {
            Set<String> granted = new HashSet<>();
            for (Class<? extends Record> type : List.of(StepsRecord.class, WeightRecord.class, BloodPressureRecord.class, HeartRateRecord.class,
                    DistanceRecord.class, ExerciseSessionRecord.class, WheelchairPushesRecord.class)) {
                granted.add(HealthPermission.getReadPermission(JvmClassMappingKt.getKotlinClass(type)));
            }
            return granted;
        }

        @Override
        public Object revokeAllPermissions(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    };

    /** A stand-in holding the records of the data file. */
    public static HealthConnectStandIn fromData() throws IOException {
        HealthConnectStandIn standIn = new HealthConnectStandIn();
        LocalDate today = LocalDate.now();
        ZoneOffset offset = ZoneId.systemDefault().getRules().getOffset(Instant.now());
        Metadata metadata = Metadata.manualEntry();
        for (JsonElement e : JsonParser.parseString(StubServer.data("portal", "health_records.json")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            Instant time = today.minusDays(r.get("daysAgo").getAsLong()).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant();
            switch (r.get("type").getAsString()) {
                case "Weight":
                    standIn.records.add(new WeightRecord(time, offset, Mass.kilograms(r.get("kilograms").getAsDouble()), metadata));
                    break;
                case "Steps":
                    standIn.records.add(new StepsRecord(time, offset, time.plus(30, ChronoUnit.MINUTES), offset, r.get("count").getAsLong(), metadata));
                    break;
                case "BloodPressure":
                    standIn.records.add(new BloodPressureRecord(time, offset, metadata, Pressure.millimetersOfMercury(r.get("systolic").getAsDouble()),
                            Pressure.millimetersOfMercury(r.get("diastolic").getAsDouble()), 0, 0));
                    break;
                case "HeartRate":
                    List<HeartRateRecord.Sample> samples = new ArrayList<>();
                    int minute = 0;
                    for (JsonElement bpm : r.getAsJsonArray("beatsPerMinute")) {
                        samples.add(new HeartRateRecord.Sample(time.plus(minute++, ChronoUnit.MINUTES), bpm.getAsLong()));
                    }
                    standIn.records.add(new HeartRateRecord(time, offset, time.plus(minute, ChronoUnit.MINUTES), offset, samples, metadata));
                    break;
                default:
                    throw new IOException("unknown record type " + r.get("type"));
            }
        }
        return standIn;
    }

    private static Instant timeOf(Record record) {
        return record instanceof InstantaneousRecord ? ((InstantaneousRecord) record).getTime() : ((IntervalRecord) record).getStartTime();
    }

    private static boolean inRange(Instant time, TimeRangeFilter filter) {
        ZoneId zone = ZoneId.systemDefault();
        Instant start = filter.getStartTime() != null ? filter.getStartTime()
                : filter.getLocalStartTime() != null ? filter.getLocalStartTime().atZone(zone).toInstant() : null;
        Instant end = filter.getEndTime() != null ? filter.getEndTime()
                : filter.getLocalEndTime() != null ? filter.getLocalEndTime().atZone(zone).toInstant() : null;
        return (start == null || !time.isBefore(start)) && (end == null || time.isBefore(end));
    }

    @Override
    public PermissionController getPermissionController() {
        return permissions;
    }

    @Override
    public synchronized Object insertRecords(List<? extends Record> newRecords, Continuation<? super InsertRecordsResponse> continuation) {
        records.addAll(newRecords);
        List<String> ids = new ArrayList<>();
        for (Record r : newRecords) {
            ids.add(String.valueOf(records.indexOf(r)));
        }
        return new InsertRecordsResponse(ids);
    }

    /** Pages of the records of the type in the range, oldest first; the page token is the position to go on from. */
    @Override
    public synchronized <T extends Record> Object readRecords(ReadRecordsRequest<T> request, Continuation<? super ReadRecordsResponse<T>> continuation) {
        Class<T> type = JvmClassMappingKt.getJavaClass(request.getRecordType());
        List<T> matching = new ArrayList<>();
        for (Record r : records) {
            if (type.isInstance(r) && inRange(timeOf(r), request.getTimeRangeFilter())) {
                matching.add(type.cast(r));
            }
        }
        matching.sort((a, b) -> timeOf(a).compareTo(timeOf(b)));
        int from = request.getPageToken() == null ? 0 : Integer.parseInt(request.getPageToken());
        int to = Math.min(matching.size(), from + request.getPageSize());
        return new ReadRecordsResponse<>(new ArrayList<>(matching.subList(from, to)), to < matching.size() ? String.valueOf(to) : null);
    }

    @Override
    public synchronized Object getChangesToken(ChangesTokenRequest request, Continuation<? super String> continuation) {
        StringBuilder types = new StringBuilder();
        for (KClass<? extends Record> type : request.getRecordTypes()) {
            types.append(',').append(JvmClassMappingKt.getJavaClass(type).getName());
        }
        return records.size() + types.toString();
    }

    /** The records of the token's types written after the token was given. */
    @Override
    public synchronized Object getChanges(String token, Continuation<? super ChangesResponse> continuation) {
        String[] parts = token.split(",");
        List<Change> changes = new ArrayList<>();
        for (Record r : records.subList(Math.min(Integer.parseInt(parts[0]), records.size()), records.size())) {
            for (int i = 1; i < parts.length; i++) {
                if (r.getClass().getName().equals(parts[i])) {
                    changes.add(new UpsertionChange(r));
                }
            }
        }
        String next = records.size() + token.substring(parts[0].length());
        return new ChangesResponse(changes, next, false, false);
    }

    /** Daily (or other period) sums of step, push, distance and exercise records over the range. */
    @Override
    public synchronized Object aggregateGroupByPeriod(AggregateGroupByPeriodRequest request, Continuation<? super List<AggregationResultGroupedByPeriod>> continuation) {
        TimeRangeFilter filter = request.getTimeRangeFilter$connect_client_release();
        LocalDateTime start = filter.getLocalStartTime() != null ? filter.getLocalStartTime()
                : LocalDateTime.ofInstant(filter.getStartTime(), ZoneId.systemDefault());
        LocalDateTime end = filter.getLocalEndTime() != null ? filter.getLocalEndTime()
                : filter.getEndTime() != null ? LocalDateTime.ofInstant(filter.getEndTime(), ZoneId.systemDefault()) : LocalDateTime.now();
        List<AggregationResultGroupedByPeriod> out = new ArrayList<>();
        for (LocalDateTime slice = start; slice.isBefore(end); slice = slice.plus(request.getTimeRangeSlicer$connect_client_release())) {
            LocalDateTime sliceEnd = slice.plus(request.getTimeRangeSlicer$connect_client_release());
            Map<String, Long> longs = new HashMap<>();
            Map<String, Double> doubles = new HashMap<>();
            for (AggregateMetric<?> metric : request.getMetrics$connect_client_release()) {
                for (Record r : records) {
                    LocalDateTime t = LocalDateTime.ofInstant(timeOf(r), ZoneId.systemDefault());
                    if (t.isBefore(slice) || !t.isBefore(sliceEnd)) continue;
                    if (metric == StepsRecord.COUNT_TOTAL && r instanceof StepsRecord) {
                        longs.merge(metric.getMetricKey(), ((StepsRecord) r).getCount(), Long::sum);
                    } else if (metric == WheelchairPushesRecord.COUNT_TOTAL && r instanceof WheelchairPushesRecord) {
                        longs.merge(metric.getMetricKey(), ((WheelchairPushesRecord) r).getCount(), Long::sum);
                    } else if (metric == DistanceRecord.DISTANCE_TOTAL && r instanceof DistanceRecord) {
                        doubles.merge(metric.getMetricKey(), ((DistanceRecord) r).getDistance().getMeters(), Double::sum);
                    } else if (metric == ExerciseSessionRecord.EXERCISE_DURATION_TOTAL && r instanceof ExerciseSessionRecord) {
                        ExerciseSessionRecord s = (ExerciseSessionRecord) r;
                        longs.merge(metric.getMetricKey(), Duration.between(s.getStartTime(), s.getEndTime()).toMillis(), Long::sum);
                    }
                }
            }
            if (!longs.isEmpty() || !doubles.isEmpty()) {
                out.add(new AggregationResultGroupedByPeriod(new AggregationResult(longs, doubles, new HashSet<>()), slice, sliceEnd, false));
            }
        }
        return out;
    }

    @Override
    public Object updateRecords(List<? extends Record> list, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException("not used by the sync");
    }

    @Override
    public Object deleteRecords(KClass<? extends Record> type, List<String> ids, List<String> clientIds, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException("not used by the sync");
    }

    @Override
    public Object deleteRecords(KClass<? extends Record> type, TimeRangeFilter filter, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException("not used by the sync");
    }

    @Override
    public <T extends Record> Object readRecord(KClass<T> type, String id, Continuation<? super ReadRecordResponse<T>> continuation) {
        throw new UnsupportedOperationException("not used by the sync");
    }

    @Override
    public Object aggregate(AggregateRequest request, Continuation<? super AggregationResult> continuation) {
        throw new UnsupportedOperationException("not used by the sync");
    }

    @Override
    public Object aggregateGroupByDuration(AggregateGroupByDurationRequest request, Continuation<? super List<AggregationResultGroupedByDuration>> continuation) {
        throw new UnsupportedOperationException("not used by the sync");
    }
}
