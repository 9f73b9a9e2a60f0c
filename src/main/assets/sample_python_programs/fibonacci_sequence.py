# Prints the first ten Fibonacci numbers.
a, b = 0, 1
for _ in range(10):
    print(a)
    a, b = b, a + b
