package VelmeNo;

/** A bird's blast: main declares an array of them and nothing uses it */
public class Blast {
}
