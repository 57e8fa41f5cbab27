/*
 * Static helpers over lists of posts, users, files and entities with server ids. Most conversions
 * run through two generic loops. fold passes an accumulator through each element, and map builds a
 * new list while skipping null elements. filter sorts a list into two caller-supplied lists by a
 * predicate. joinIntoString and the private split turn lists into comma-joined text and back using
 * SEPARATOR. No state is shared between calls, but avatarsFromUsers writes user ids onto the
 * avatar objects it collects.
 */
package co.eldador.app.dao;

import co.eldador.app.fokoud.models.FokoudEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListUtils {

    /**
     * Serves as the join text and, wrapped in a regex character class, as the split pattern, so
     * joining "a" and "b" gives "a,b" and splitting that gives them back.
     */
    public static final String SEPARATOR = ",";

    private static final String TAG = "ListUtils";

    /**
     * Test used by filter to decide which of its two output lists receives an element.
     */
    public interface Predicate<T> {
        boolean isTrue(T o);
    }

    /**
     * Reports a change when either list is null or the sizes differ, then compares position by
     * position. The same posts in a different order therefore count as changed. Comment counts are
     * compared only when both are non-null, so [A(3 comments), B] against [A(4 comments), B]
     * returns true at the first element.
     */
    public static boolean listHasChanged(List<Post> oldList, List<Post> newList) {

        if (oldList == null || newList == null)
            return true;

        if (oldList.size() != newList.size())
            return true;

        for (int i = 0; i < oldList.size(); i++) {
            Post oldPost = oldList.get(i);
            Post newPost = newList.get(i);

            //Changed if IDs are different
            if (!oldPost.getId().equals(newPost.getId())) {
                return true;
            }

            //Changed if comment counts are different
            if(oldPost.getCommentCount() != null && newPost.getCommentCount() != null) {
                if (oldPost.getCommentCount().equals(newPost.getCommentCount()) == false) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns null for a null list and "" for an empty one. Entities with a server id contribute
     * their id, and anything else contributes toString(), so an entity with id "x" followed by the
     * integer 7 gives "x,7". A null element fails on toString().
     */
    public static String joinIntoString(List elements) {
        if (elements == null)
            return null;
        StringBuffer listBuffer = new StringBuffer();
        // Starts empty so the first element gets no leading separator; it becomes SEPARATOR after
        // the first append.
        String separator = "";
        for (Object element : elements) {
            listBuffer.append(separator);
            if (element instanceof EntityWithServerId) {
                listBuffer.append(((EntityWithServerId) element).getId());
            } else {
                listBuffer.append(element.toString());
            }
            separator = SEPARATOR;
        }
        return listBuffer.toString();
    }

    /**
     * Uses an identity converter, so it inherits split's results, including null (not an empty
     * list) for null or empty input.
     */
    public static List<String> splitIntoStrings(String listAsString) {
        return split(listAsString, new Converter<String>() {
            public String convert(String s) {
                return s;
            }
        });
    }

    /**
     * Matches by id between a list of model posts and a dao Post. It returns false for a null or
     * empty list or a null post.
     */
    public static boolean postContains(List<co.eldador.app.fokoud.models.Post> posts, Post post) {
        if (posts == null || posts.size() == 0 || post == null)
            return false;

        for (co.eldador.app.fokoud.models.Post p : posts) {
            if (p.getId().equals(post.getId()))
                return true;
        }
        return false;
    }

    /**
     * Splits a separator-delimited string and converts each part.
     * Returns null for a null or empty string.
     */
    private static<T> ArrayList<T> split(String listAsString, Converter<T> converter) {
        ArrayList<T> elements = new ArrayList<>();
        if (listAsString == null || listAsString.length() == 0)
            return null;
        // String.split drops trailing empty parts, so ",," yields no parts and the method returns
        // null, while "a,,b" gives "a", "", "b" and ",a" keeps its leading "".
        String[] elementStrings = listAsString.split("[" + SEPARATOR + "]");
        if (elementStrings.length == 0)
            return null;
        for (String elementString : elementStrings) {
            elements.add(converter.convert(elementString));
        }
        return elements;
    }

    /**
     * Per-part conversion applied by split to each piece of the separated string.
     */
    interface Converter<T> {
        T convert(String in);
    }

    /**
     * Collects each post's owner once, in order of first appearance, with duplicates detected by
     * the owner's equals. Posts without an owner are skipped, and a null posts list yields an
     * empty list through fold.
     */
    public static List<co.eldador.app.fokoud.models.User> usersFromPosts(List<co.eldador.app.fokoud.models.Post> posts) {
        return fold(new ArrayList<co.eldador.app.fokoud.models.User>(), posts,
                new FoldConverter<List<co.eldador.app.fokoud.models.User>, co.eldador.app.fokoud.models.Post>() {
            @Override
            public List<co.eldador.app.fokoud.models.User> convert(List<co.eldador.app.fokoud.models.User> users,
                    co.eldador.app.fokoud.models.Post post) {
                if (post.getOwner() != null) {
                    if (!users.contains(post.getOwner())) {
                        users.add(post.getOwner());
                    }
                }
                return users;
            }
        });
    }

    /**
     * For each post it appends all media files, then the owner's avatar. Nothing is deduplicated,
     * so two posts by one owner add that avatar twice.
     */
    public static List<co.eldador.app.fokoud.models.File> filesFromPosts(List<co.eldador.app.fokoud.models.Post> posts) {

        FoldConverter<List<co.eldador.app.fokoud.models.File>, co.eldador.app.fokoud.models.Post> converter =
                new FoldConverter<List<co.eldador.app.fokoud.models.File>, co.eldador.app.fokoud.models.Post>() {
            @Override
            public List<co.eldador.app.fokoud.models.File> convert(List<co.eldador.app.fokoud.models.File> files,
                    co.eldador.app.fokoud.models.Post post) {
                if (post.getMedia() != null)
                    files.addAll(post.getMedia());

                if (post.getOwner() != null && post.getOwner().getAvatar() != null)
                    files.add(post.getOwner().getAvatar());

                return files;
            }
        };

        return fold(new ArrayList<co.eldador.app.fokoud.models.File>(), posts, converter);
    }

    /**
     * Stamps each avatar File with its user's id before collecting it, which changes the File
     * objects held by the users. Users without an avatar are skipped.
     */
    public static List<co.eldador.app.fokoud.models.File> avatarsFromUsers(List<co.eldador.app.fokoud.models.User> users) {
        return fold(new ArrayList<co.eldador.app.fokoud.models.File>(), users,
                new FoldConverter<List<co.eldador.app.fokoud.models.File>, co.eldador.app.fokoud.models.User>() {
            @Override
            public List<co.eldador.app.fokoud.models.File> convert(List<co.eldador.app.fokoud.models.File> in,
                    co.eldador.app.fokoud.models.User user) {
                co.eldador.app.fokoud.models.File avatarFile = user.getAvatar();
                if (avatarFile != null) {
                    avatarFile.setUserId(user.getId());
                    in.add(avatarFile);
                }
                return in;
            }
        });
    }

    /**
     * Keeps users whose full name has at least one character; getFullName must not return null for
     * any user.
     */
    public static List<User> usersWithName(List<User> users) {
        return fold(new ArrayList<User>(), users, new FoldConverter<List<User>, User>() {
            @Override
            public List<User> convert(List<User> in, User user) {
                if (user.getFullName().length() > 0)
                    in.add(user);
                return in;
            }
        });
    }

    /**
     * Receives the running accumulator and the next element and returns the accumulator for the
     * next step; the helpers above add to one shared list and return it.
     */
    public interface FoldConverter<Sum, Element> {
        Sum convert(Sum inputSum, Element elem);
    }

    /**
     * A null element list returns initialValue untouched. Unlike map, null elements inside the
     * list are passed to the converter as they are.
     */
    public static <Sum, Element> Sum fold(Sum initialValue, List<Element> elements, FoldConverter<Sum, Element> foldConverter) {
        if (elements == null)
            return initialValue;

        Sum memo = initialValue;
        for (Element element : elements) {
            memo = foldConverter.convert(memo, element);
        }
        return memo;
    }

    /**
     * Because it goes through map, null elements are dropped, so [a, null, b] gives a two-entry
     * array.
     */
    public static <T> String[] toStringArray(List<T> list) {
        return map(list, new MapConverter<T, String>() {
            @Override
            public String convert(T in) {
                return in.toString();
            }
        }).toArray(new String[0]);
    }

    /**
     * Null entities are skipped by map; a null list is not accepted, since map iterates it
     * directly.
     */
    public static <T extends EntityWithServerId> List<String> idsFromEntityObjects(List<T> objects) {
        return map(objects, new MapConverter<T, String>() {
            @Override
            public String convert(T item) {
                return item.getId();
            }
        });
    }

    /**
     * Unlike idsFromEntityObjects, it returns a fresh empty list for a null or empty input before
     * calling map.
     */
    public static <T extends FokoudEntity> List<String> idsFromFokoudEntity(List<T> fokoudEntitys) {
        if (fokoudEntitys == null || fokoudEntitys.size() == 0)
            return  new ArrayList<String>();
        return map(fokoudEntitys, new MapConverter<T, String>() {
            @Override
            public String convert(T item) {
                return item.getId();
            }
        });
    }

    /**
     * Builds one relationship row per foreign entity by pairing the same localId with each
     * entity's server id through the factory.
     */
    public static<N extends EntityWithServerId> List<ContentValuesConvertible> relationshipEntityInstances(final String localId, List<N> foreignEntities, final ContentResolverUtils.RelEntityFactory relEntityFactory) {
        return ListUtils.map(foreignEntities, new MapConverter<N, ContentValuesConvertible>() {
            @Override
            public ContentValuesConvertible convert(N entity) {
                return relEntityFactory.create(localId, entity.getId());
            }
        });
    }

    public static List<String> communityNames(List<Community> communities) {
        return map(communities, new MapConverter<Community, String>() {
            @Override
            public String convert(Community item) {
                return item.getName();
            }
        });
    }

    public interface MapConverter<I,O> {
        O convert(I input);
    }

    /**
     * The input list must be non-null because it is iterated directly. Null elements are left out,
     * so the result can be shorter than the input.
     */
    public static<I,O> List<O> map(List<I> input, MapConverter<I,O> converter) {
        List<O> result = new ArrayList<>();
        for (I elem : input) {
            if (elem != null)
                result.add(converter.convert(elem));
        }
        return result;
    }

    /**
     * Sends elements whose id is in ids to withId and the rest to withoutId. It appends to both
     * lists without clearing them first.
     */
    public static<T extends EntityWithServerId> void filterWithIdSet(List<T> input, final Set<String> ids, final List<T> withId, final List<T> withoutId) {
        filter(input, withId, withoutId, new Predicate<T>() {
            @Override
            public boolean isTrue(T o) {
                return ids.contains(o.getId());
            }
        });
    }

    /**
     * Each element goes to exactly one of the two lists, in input order.
     */
    private static<T> void filter(List<T> input, List<T> withId, List<T> withoutId, Predicate<T> predicate) {
        for (T i : input) {
            if (predicate.isTrue(i))
                withId.add(i);
            else
                withoutId.add(i);
        }
    }

    /**
     * Keeps the first element seen for each id and preserves order, so ids [a, b, a] give [a, b].
     */
    public static<T extends EntityWithServerId> List<T> filterDuplicatesById(List<T> input) {
        List<T> result = new ArrayList<T>();
        Set<String> ids = new HashSet<>();

        for (T item : input) {
            if (ids.contains(item.getId()) == false) {
                result.add(item);
                ids.add(item.getId());
            }
        }

        return result;
    }
}
